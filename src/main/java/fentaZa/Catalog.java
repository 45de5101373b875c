/*
 * Declares reading and replacing a list of integer ids, plus ApiResult lookups taking no argument,
 * an int or a string.
 */
package fentaZa;

import java.util.List;

public interface Catalog {
    List<Integer> getIds();
    valmeDor.ApiResult<String> first();
    valmeDor.ApiResult<String> get();
    valmeDor.ApiResult<Integer> get(int i);
    valmeDor.ApiResult<String> get(String str);
    void setIds(List<Integer> list);
}
