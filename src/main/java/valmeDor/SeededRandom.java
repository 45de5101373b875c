/*
 * Returns the first int from a new Random seeded with the given value, so equal seeds always give
 * equal results.
 */
package valmeDor;

import java.util.Random;

public final class SeededRandom {
    public static int nextSeededInt(long seed) {
        return new Random(seed).nextInt();
    }
}
