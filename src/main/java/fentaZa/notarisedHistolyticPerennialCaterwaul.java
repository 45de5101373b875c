package fentaZa;

public final class notarisedHistolyticPerennialCaterwaul {
    public static long manpowerKnobSuperveneMutuals(long a, long b, long c, long d) {
        // Summed as longs, so overflow wraps: Long.MAX_VALUE + 1 becomes Long.MIN_VALUE.
        return a + b + c + d;
    }
}
