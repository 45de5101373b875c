package valmeDor;

import java.util.List;

public final class itemPainstakinglySmartlyChaperon {
    public static void manpowerKnobSuperveneMutuals(float value1, Number value2, List list, int index) {
        // index must be in 0..size-1, or set throws IndexOutOfBoundsException.
        list.set(index, value1 - value2.floatValue());
    }
}
