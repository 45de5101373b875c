package syviTia;

import java.util.List;

/**
 * The int overload of get returns an Integer wrapper; the others return String wrappers.
 */
public interface Registry {
    List<Integer> getIds();
    notarisedHistolyticPerennialCaterwaul<String> getOther();
    notarisedHistolyticPerennialCaterwaul<String> get();
    notarisedHistolyticPerennialCaterwaul<Integer> get(int i);
    notarisedHistolyticPerennialCaterwaul<String> get(String str);
    void setIds(List<Integer> list);
}
