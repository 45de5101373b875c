/*
 * Adds a1 and a2 as Ints and returns the sum; i plays no part.
 */
package valmeDor

object Arithmetic {
    fun combine(i: Int,
                a1: Int,
                a2 : Int): Int {
            return  a1 + a2
    }
}
