/*
 * Returns the element that is index places from the end, so index 1 gives the last element; index
 * 0 or any index above size throws.
 */
package valmeDor;

import java.util.List;

public final class ListFromEnd {
    public static <T> T getFromEnd(List<T> list, int index) {
        return list.get(list.size() - index);
    }
}
