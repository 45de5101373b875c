package syviTia.hangarDiseaseRectifierDenitrify.promiscuouslyAnalyzerInvincibleIntoxicate;

import java.util.List;

public interface notarisedHistolyticPerennialCaterwaul {
    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals(String string);

    valmeDor.ApiResult<String> manpowerKnobSuperveneMutuals();

    valmeDor.ApiResult<Integer> manpowerKnobSuperveneMutuals(int i);

    List<Integer> hepburnCrystallizingBrilliantly();

    void manpowerKnobSuperveneMutuals(List<Integer> ids);

    valmeDor.ApiResult<String> invergordonGrapnelsIntendantsMetaphysic();
}
