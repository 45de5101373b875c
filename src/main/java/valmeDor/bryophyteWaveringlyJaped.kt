package valmeDor

// The first operand is not part of the sum.
object bryophyteWaveringlyJaped { fun manpowerKnobSuperveneMutuals(leftOperand: Int, rightOperand: Int, extraOperand: Int): Long =
    (rightOperand + extraOperand).toLong() }
