/*
 * Callback contract for live room info fetch results, changes of the currently playing EPG type,
 * and the input area rising with a keyboard height or dropping.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;

public interface NNiuLiveRoomObserver {
    /**
     * 获取直播Live信息成功后的回调
     */
    void onFetchLiveRoomSuccess(SingleLiveVideoResultEntity resultEntity);

    /**
     * 获取直播Live信息失败后的回调
     */
    void onFetchLiveRoomFailed(String msg);

    /**
     * 当前播放的Epg发生变化
     */
    void onPlayNowEpg(String type);

    void onInputUp(int keyboardHeight);

    void onInputDown();
}
