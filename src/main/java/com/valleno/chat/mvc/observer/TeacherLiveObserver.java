package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;

/**
 * Fed by TeacherLiveLogic. type is the pullType given to historyLiveMsg, passed back unchanged so
 * refresh and load-more can be told apart.
 */
public interface TeacherLiveObserver {

    /**
     * 获取历史直播成功回调
     *
     * @param type 上拉或下拉
     * @param entity 结果实体
     * @param hasMore 是否需要显示加载更多
     */
    void onFetchLiveMsgSuccess(int type, LiveMsgResultEntity entity, boolean hasMore);

    /**
     * 获取历史直播失败回调
     *
     * @param errorMsg 错误信息
     */
    void onFetchLiveMsgFailed(String errorMsg);


    void onAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity);

    void onAuthFailed(String errorMsg);
}
