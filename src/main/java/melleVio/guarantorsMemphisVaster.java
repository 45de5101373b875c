package melleVio;

import java.util.List;

public interface guarantorsMemphisVaster {
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String id);

    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();

    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int size);

    List<Integer> hepburnCrystallizingBrilliantly();

    void manpowerKnobSuperveneMutuals(List<Integer> ids);

    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
}
