/*
 * Adds four long values; the sum wraps around silently on overflow.
 */
package fentaZa;

public final class LongSummer {
    public static long sumLongs(long a, long b, long c, long d) {
        return a + b + c + d;
    }
}
