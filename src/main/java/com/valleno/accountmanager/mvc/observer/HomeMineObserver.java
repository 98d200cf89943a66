/*
 * Delivers mine-page data as an untyped list of objects.
 */
package com.valleno.accountmanager.mvc.observer;

import java.util.List;

public interface HomeMineObserver {
    void onFetchMineInfoSuccess(List<Object> data);
}
