/*
 * Takes atan2 of z against the square root of x minus y, then scales it; if y exceeds x, the root
 * is NaN, so the result is NaN.
 */
package valmeDor;

public final class Atan2Scaler {
    public static double atan2Scaled(int x, double y, double z, double scale) {
        return Math.atan2(z, Math.sqrt(x - y)) * scale;
    }
}
