/*
 * Returns the absolute gap between a number's float value and a float; for example, 3 and 5.5 give
 * 2.5.
 */
package valmeDor;

public final class AbsDifference {
    public static float absDifference(Number number, float value) {
        return Math.abs(number.floatValue() - value);
    }
}
