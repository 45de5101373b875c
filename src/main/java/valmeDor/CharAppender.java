/*
 * Appends a string and then a character to the caller's builder, and returns all of its text.
 */
package valmeDor;

public final class CharAppender {
    public static String appendChar(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }
}
