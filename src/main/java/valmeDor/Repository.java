package valmeDor;

import java.util.List;

/**
 * get is overloaded: no key, an int, or a file name.
 */
public interface Repository {
    List<Integer> getIds();
    bellsScreenplaysSidewiseMoral<String> getOther();
    bellsScreenplaysSidewiseMoral<String> get();
    bellsScreenplaysSidewiseMoral<Integer> get(int i);
    bellsScreenplaysSidewiseMoral<String> get(String fileName);
    void setIds(List<Integer> list);
}
