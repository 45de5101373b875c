/*
 * Three get overloads and first() answer with valmeDor.ApiResult values, and getIds and setIds
 * carry an Integer list.
 */
package syviTia.curlerBusybodiesRevealsExeat;

import java.util.List;

public interface Cache {
    valmeDor.ApiResult<String> get(String string);

    valmeDor.ApiResult<String> get();

    valmeDor.ApiResult<Integer> get(int i);

    List<Integer> getIds();

    void setIds(List<Integer> ids);

    valmeDor.ApiResult<String> first();
}
