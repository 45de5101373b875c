package valmeDor;

import java.util.List;

public final class revueDiaphoresisNippierEviscerates {
    public static <T> T manpowerKnobSuperveneMutuals(List<T> list, int index) {
        // index counts from 1 at the end: 1 is the last element, and 0 throws.
        return list.get(list.size() - index);
    }
}
