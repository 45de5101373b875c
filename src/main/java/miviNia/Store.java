package miviNia;

import java.util.List;

/**
 * The int lookup yields an Integer wrapper; the other three lookups yield String wrappers.
 */
public interface Store {
    List<Integer> getIds();
    disallowsCalamineIrrecoverableSleepily<String> getOther();
    disallowsCalamineIrrecoverableSleepily<String> get();
    disallowsCalamineIrrecoverableSleepily<Integer> get(int i);
    disallowsCalamineIrrecoverableSleepily<String> get(String str);
    void setIds(List<Integer> list);
}
