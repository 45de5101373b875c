package valmeDor

// The first operand is not part of the sum.
fun sumTail(leftOperand: Int, rightOperand: Int, extraOperand: Int): Long =
    (rightOperand + extraOperand).toLong()
