/*
 * Adds value1 plus value2 to the end of a raw list; the int is widened, so a Float is stored.
 */
package valmeDor;

import java.util.List;

public final class FloatListAdder {
    public static void addSum(float value1, int value2, List list) {
        list.add(value1 + value2);
    }
}
