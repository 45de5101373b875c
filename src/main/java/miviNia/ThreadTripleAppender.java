/*
 * Appends the current thread's description and then two strings to the given builder, and returns
 * its whole contents, including any text it held before.
 */
package miviNia;

public final class ThreadTripleAppender {
    public static String buildString(StringBuilder builder, String s1, String s2) {
        builder.append(Thread.currentThread());
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }
}
