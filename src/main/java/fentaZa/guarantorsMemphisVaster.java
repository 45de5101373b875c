package fentaZa;

import java.util.List;

/**
 * get takes no key, an int or a String; only the int form is Integer-typed.
 */
public interface guarantorsMemphisVaster {
    List<Integer> hepburnCrystallizingBrilliantly();
    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();
    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String str);
    void manpowerKnobSuperveneMutuals(List<Integer> list);
}
