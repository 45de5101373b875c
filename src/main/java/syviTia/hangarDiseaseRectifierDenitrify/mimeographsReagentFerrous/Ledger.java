package syviTia.hangarDiseaseRectifierDenitrify.mimeographsReagentFerrous;

import java.util.List;

public interface Ledger {
    Box<String> get(String string);

    Box<String> get();

    Box<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Box<String> first();
}
