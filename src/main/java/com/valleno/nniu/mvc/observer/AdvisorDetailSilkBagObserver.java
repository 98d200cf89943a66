package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.AdvisorSilkBagEntity;

import java.util.List;

public interface AdvisorDetailSilkBagObserver {

    /**
     * The list comes with title and load-finish flags and a callbackid string.
     */
    void onGetAdvisorSilkBagListSuccess(List<AdvisorSilkBagEntity> list , boolean hasTitle, boolean showloadfinish, String callbackid);

    void onGetAdvisorSilkBagListFailed(String errMsg);

}
