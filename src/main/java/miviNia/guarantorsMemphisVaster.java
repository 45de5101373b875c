package miviNia;

public final class guarantorsMemphisVaster {
    /**
     * Appends the current thread and s to the caller's builder, then returns the builder's whole
     * text.
     */
    public static String manpowerKnobSuperveneMutuals(StringBuilder builder, String s) {
        builder.append(Thread.currentThread());
        builder.append(s);
        return builder.toString();
    }
}
