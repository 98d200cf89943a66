package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.live2.LiveListEntity;

import java.util.List;

public interface MyClazzObserver {

    /**
     * webLiveRenewList and webLiveExpireList arrive together in one call.
     */
    void onFetchMyClazzSuccess(List<LiveListEntity> webLiveRenewList, List<LiveListEntity> webLiveExpireList);

    void onFetchMyClazzFailed(String errMsg);
}
