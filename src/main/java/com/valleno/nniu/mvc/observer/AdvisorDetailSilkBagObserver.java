package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.AdvisorSilkBagEntity;

import java.util.List;

public interface AdvisorDetailSilkBagObserver {

    /**
     * The list comes with the refresh and has-more flags and the latest_stamp it was loaded with.
     */
    void onGetAdvisorSilkBagListSuccess(List<AdvisorSilkBagEntity> list , boolean isPullToRefresh, boolean hasMore, String latest_stamp);

    void onGetAdvisorSilkBagListFailed(String errMsg);

}
