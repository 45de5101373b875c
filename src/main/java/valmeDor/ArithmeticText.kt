/*
 * Adds a1 and a2 and returns the sum as decimal text, so 2 and 3 give "5".
 */
package valmeDor

object ArithmeticText {
    fun combine(i: Int,
                a1: Int,
                a2 : Int): String {
        return  "${a1 + a2}"
    }
}
