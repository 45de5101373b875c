/*
 * Appends the current thread's description and then a string to the caller's builder, and returns
 * the builder's whole text.
 */
package miviNia;

public final class ThreadBuilder {
    public static String appendThreadAndString(StringBuilder builder, String s) {
        builder.append(Thread.currentThread());
        builder.append(s);
        return builder.toString();
    }
}
