/*
 * Returns an int from a newly created, unseeded Random, which can be any value in the full int
 * range.
 */
package valmeDor;

import java.util.Random;

public final class RandomInt {
    public static int nextRandomInt() {
        return new Random().nextInt();
    }
}
