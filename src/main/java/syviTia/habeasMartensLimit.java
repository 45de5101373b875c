package syviTia;

import java.util.List;

/**
 * The int overload of get returns an Integer wrapper; the others return String wrappers.
 */
public interface habeasMartensLimit {
    List<Integer> hepburnCrystallizingBrilliantly();
    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();
    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String str);
    void manpowerKnobSuperveneMutuals(List<Integer> list);
}
