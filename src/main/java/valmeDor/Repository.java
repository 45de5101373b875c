/*
 * Declares reading and replacing a list of integer ids, plus ApiResult lookups taking no argument,
 * an int or a file name.
 */
package valmeDor;

import java.util.List;

public interface Repository {
    List<Integer> getIds();
    ApiResult<String> first();
    ApiResult<String> get();
    ApiResult<Integer> get(int i);
    ApiResult<String> get(String fileName);
    void setIds(List<Integer> list);
}
