/*
 * Counts the elements left past an index and a length; for example, size 10, index 2 and length 3
 * give 5, and the result can go negative.
 */
package valmeDor;

import java.util.List;

public final class RemainingCount {
    public static int remaining(List list, int index, int length) {
        return list.size() - index - length;
    }
}
