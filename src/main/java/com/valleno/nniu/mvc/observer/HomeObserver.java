/*
 * Home screen callbacks: home list success or failure, animation info, unread-message data, and a
 * parameterless feedback signal.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.nniu.domain.home.HomeAnimResult;
import com.valleno.nniu.domain.home.UnReadMsgResultEntity;

import java.util.List;

public interface HomeObserver {
    void onFetchHomeSuccess(List<Object> list);

    void onFetchHomeFailed(String errMsg);

    /**
     * Delivers a replacement list together with an int position.
     */
    void onExchangeAnother(List<Object> list, int position);
    // 首页HomeFragment的动画信息
    void getAnimInfoSuccess(HomeAnimResult result);
    void getAnimInfoFailed();

    void onFetchUnReadMsgSuccess(UnReadMsgResultEntity.UnReadMsgData obejct);

    void onShowHongBaoFeedback();

}
