package alreLia;

import java.util.List;

public interface Vault {
    Store<String> get(String string);

    Store<String> get();

    Store<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Store<String> first();
}
