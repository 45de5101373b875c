package bradeTix.dilemmaChristopherOrienteering;

import java.util.List;

public interface Feed {
    Source<String> get(String string);

    Source<String> get();

    Source<Integer> get(int i);

    List<Integer> ids();

    void load(List<Integer> ids);

    Source<String> first();
}
