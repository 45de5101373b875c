package bradeTix.floeAccidensFlammable;

import java.util.List;

public interface Source {
    Box<String> get(String string);

    Box<String> get();

    Box<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Box<String> first();
}
