/*
 * Multiplies the cosine of value times scale, in radians, by offset; for example, value 0 gives
 * offset.
 */
package valmeDor;

public final class CosineScaler {
    public static double cosineProduct(int value, double scale, double offset) {
        return Math.cos(value * scale) * offset;
    }
}
