package lanbeRex;

import java.util.List;

public interface Archive {
    Ledger<String> get(String string);

    Ledger<String> get();

    Ledger<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Ledger<String> first();
}
