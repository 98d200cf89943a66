/*
 * Carries two result pairs: home live data, and a web live room looked up by room number.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.HomeLiveEntity;
import com.valleno.domain.dto.live.response.LiveRoomResultEntity;

import java.util.List;

/**
 * 获取首页直播数据
 */
public interface HomeLiveGetDateObserver {
    /**
     * 获取首页直播数据成功
      * @param list
     */
    void onGetHomeDataSuccess(List<HomeLiveEntity> list);

    /**
     * 获取首页直播数据失败
     * @param errMsg
     */
    void onGetHomeDataFailed(String errMsg);


    /**
     * This failure passes no error message, unlike the home-data one.
     */
    void onGetWebLiveRoomByRoomNumberFailed();

    void onGetWebLiveRoomByRoomNumberSuccess(LiveRoomResultEntity result);
}
