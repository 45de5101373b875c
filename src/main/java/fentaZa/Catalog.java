package fentaZa;

import java.util.List;

/**
 * get takes no key, an int or a String; only the int form is Integer-typed.
 */
public interface Catalog {
    List<Integer> getIds();
    illuminingGirdlesRepositioningPopularize<String> getOther();
    illuminingGirdlesRepositioningPopularize<String> get();
    illuminingGirdlesRepositioningPopularize<Integer> get(int i);
    illuminingGirdlesRepositioningPopularize<String> get(String str);
    void setIds(List<Integer> list);
}
