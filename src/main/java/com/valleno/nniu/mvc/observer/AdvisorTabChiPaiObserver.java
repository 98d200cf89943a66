/*
 * Receives a list of advisor entities, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.AdvisorEntity;

import java.util.List;

public interface AdvisorTabChiPaiObserver {

    void onGetAdvisorSuccess(List<AdvisorEntity> list);

    void onFailed(String errMsg);

}
