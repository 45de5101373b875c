package bradeTix.dilemmaChristopherOrienteering;

import java.util.List;

public interface unpicksHistrionicsDeclaimed {
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String string);

    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();

    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);

    List<Integer> hepburnCrystallizingBrilliantly();

    void manpowerKnobSuperveneMutuals(List<Integer> ids);

    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
}
