package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.live2.LiveListEntity;

import java.util.List;

public interface MyClazzObserver {

    /**
     * subList and freeReplayList arrive together in one call.
     */
    void onFetchMyClazzSuccess(List<LiveListEntity> subList, List<LiveListEntity> freeReplayList);

    void onFetchMyClazzFailed(String errMsg);
}
