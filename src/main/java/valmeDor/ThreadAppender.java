/*
 * Appends the current thread's description and then a string to the builder, and returns that same
 * builder for further appends.
 */
package valmeDor;

public final class ThreadAppender {
    public static StringBuilder appendTo(StringBuilder builder, String s) {
        builder.append(Thread.currentThread());
        builder.append(s);
        return builder;
    }
}
