package melleVio;

import java.util.List;

public interface Pool {
    Holder<String> get(String id);

    Holder<String> get();

    Holder<Integer> get(int size);

    List<Integer> ids();

    void load(List<Integer> ids);

    Holder<String> first();
}
