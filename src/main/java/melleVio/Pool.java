/*
 * Declares get by id, get(), get by size and first(), each wrapped in valmeDor.ApiResult, plus id
 * list accessors.
 */
package melleVio;

import java.util.List;

public interface Pool {
    valmeDor.ApiResult<String> get(String id);

    valmeDor.ApiResult<String> get();

    valmeDor.ApiResult<Integer> get(int size);

    List<Integer> getIds();

    void setIds(List<Integer> ids);

    valmeDor.ApiResult<String> first();
}
