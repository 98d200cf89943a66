/*
 * Receives a single live video result entity, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;

public interface NewLiveRoomObserver {

    void onFetchLiveRoomSuccess(SingleLiveVideoResultEntity entity);

    void onFetchLiveRoomFailed(String errMsg);

}
