/*
 * Separate callbacks deliver the first silk bag page and each load-more page; one failure callback
 * serves both.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagListEntity;

import java.util.List;

public interface AdvisorTabSilkBagObserver {

    void onSilkBagListSuccess(List<SilkBagListEntity> list);

    void onSilkBagListLoadMoreSuccess(List<SilkBagListEntity> list);

    void onFailed(String errMsg);

}
