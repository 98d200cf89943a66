/*
 * Receives an advisor's live history list on success, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.AdvisorLiveHistory;

import java.util.List;

public interface AdvisorDetailLiveObserver {

    void onGetAdvisorLiveHistorySuccess(List<AdvisorLiveHistory> list);

    void onFailed(String errMsg);

}
