/*
 * Replaces the element at index with value3 minus (value1 minus value2), as a Float; for example,
 * 5, 2 and 10 store 7.0.
 */
package valmeDor;

import java.util.List;

public final class FloatListDifference {
    public static void setRelativeDifference(float value1, int value2, float value3, List list, int index) {
        list.set(index, value3 - (value1 - value2));
    }
}
