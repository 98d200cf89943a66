/*
 * Strategy list as untyped objects, a separate empty signal, or an error message.
 */
package com.valleno.nniu.mvc.observer;

import java.util.List;

public interface MyConcernStrategyObserver {

    void onFetchConcernStrategySuccess(List<Object> list);

    void onFetchConcernStrategyEmpty();

    void onFetchConcernStrategyFailed(String errMsg);

}
