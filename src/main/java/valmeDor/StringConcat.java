/*
 * Joins two strings; a null operand becomes the text "null" in the result.
 */
package valmeDor;

public final class StringConcat {
    public static String concat(String s1, String s2) {
        return s1 + s2;
    }
}
