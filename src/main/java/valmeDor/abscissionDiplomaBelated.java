package valmeDor;

public final class abscissionDiplomaBelated {
    /**
     * Appends the current thread's toString, then s, and returns the same builder for chaining.
     */
    public static StringBuilder manpowerKnobSuperveneMutuals(StringBuilder builder, String s) {
        builder.append(Thread.currentThread());
        builder.append(s);
        return builder;
    }
}
