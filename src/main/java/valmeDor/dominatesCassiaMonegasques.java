package valmeDor;

import java.util.List;

/**
 * get is overloaded: no key, an int, or a file name.
 */
public interface dominatesCassiaMonegasques {
    List<Integer> hepburnCrystallizingBrilliantly();
    ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
    ApiResult<String> manpowerKnobSuperveneMutuals();
    ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);
    ApiResult<String> manpowerKnobSuperveneMutuals(String fileName);
    void manpowerKnobSuperveneMutuals(List<Integer> list);
}
