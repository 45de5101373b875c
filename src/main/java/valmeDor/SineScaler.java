/*
 * Computes sin(value) times scale plus offset, with value in radians; for example, value 0 gives
 * offset.
 */
package valmeDor;

public final class SineScaler {
    public static double sinScaleOffset(double value, double scale, double offset) {
        return Math.sin(value) * scale + offset;
    }
}
