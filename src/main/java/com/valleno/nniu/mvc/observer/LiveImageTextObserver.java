/*
 * Receives one live's advisor detail result entity, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.AdvisorDetailResultEntity;

public interface LiveImageTextObserver {

    void onFetchSingleLiveInfoSuccess(AdvisorDetailResultEntity entity);

    void onFetchSingleLiveInfoFailed(String errMsg);

}
