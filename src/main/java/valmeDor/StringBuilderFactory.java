/*
 * Starts a new builder holding the given string; a null string appends the text "null".
 */
package valmeDor;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
