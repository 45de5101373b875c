package syviTia.hangarDiseaseRectifierDenitrify.promiscuouslyAnalyzerInvincibleIntoxicate;

import java.util.List;

public interface Registry {
    Catalog<String> get(String string);

    Catalog<String> get();

    Catalog<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Catalog<String> first();
}
