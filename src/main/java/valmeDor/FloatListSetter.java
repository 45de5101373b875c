/*
 * Replaces the element at index with value1 minus value2's float value, boxed as a Float; for
 * example, 4 and 1.5 store 2.5.
 */
package valmeDor;

import java.util.List;

public final class FloatListSetter {
    public static void setDifference(float value1, Number value2, List list, int index) {
        list.set(index, value1 - value2.floatValue());
    }
}
