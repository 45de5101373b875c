package syviTia.hangarDiseaseRectifierDenitrify;

import java.util.List;

public interface Catalog {
    Store<String> get(String string);

    Store<String> get();

    Store<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Store<String> first();
}
