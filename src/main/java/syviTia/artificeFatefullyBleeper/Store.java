package syviTia.artificeFatefullyBleeper;

import java.util.List;

public interface Store {
    Box<String> get(String string);

    Box<String> get();

    Box<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Box<String> first();
}
