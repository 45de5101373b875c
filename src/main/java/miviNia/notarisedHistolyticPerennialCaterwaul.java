package miviNia;

import java.util.List;

/**
 * The int lookup yields an Integer wrapper; the other three lookups yield String wrappers.
 */
public interface notarisedHistolyticPerennialCaterwaul {
    List<Integer> hepburnCrystallizingBrilliantly();
    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();
    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String str);
    void manpowerKnobSuperveneMutuals(List<Integer> list);
}
