/*
 * Receives a list of live entities, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.LiveEntity;

import java.util.List;

public interface AdvisorTabLiveObserver {

    void onGetLiveListSuccess(List<LiveEntity> list);

    void onFailed(String errMsg);
}
