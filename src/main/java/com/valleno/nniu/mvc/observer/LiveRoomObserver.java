/*
 * Single callback delivering live room message entries; no failure callback exists.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.LiveRoomEntity;

import java.util.List;

public interface LiveRoomObserver {
    void onGetLiveRoomMsgList(List<LiveRoomEntity> list);
}
