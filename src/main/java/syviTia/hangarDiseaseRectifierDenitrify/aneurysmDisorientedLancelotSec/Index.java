package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec;

import java.util.List;

public interface Index {
    Ledger<String> get(String string);

    Ledger<String> get();

    Ledger<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Ledger<String> first();
}
