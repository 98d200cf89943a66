/*
 * Fetches the courses the member follows, one page per call, and reports one of three outcomes to
 * MyConcernClazzObserver: a list, an empty state, or a failure message. Nothing is stored between
 * calls; each success passes only that page's data, so the observer has to join pages itself.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.MyConcernClazzResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.mvc.observer.MyConcernClazzObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我关注的课程
 */
public class MyConcernClazzLogic extends BaseLogic<MyConcernClazzObserver> {
    public static MyConcernClazzLogic getInstance() {
        return Singlton.getInstance(MyConcernClazzLogic.class);
    }

    //获取我关注的课程
    public void fetchConcernClazz(final int page, final int size) {
        // Unlike MyClazzLogic, no list is cleared or kept here, so page 1 needs no reset step.
        NetworkEngine.get(VallenoCommonApiConstants.API_MEMBER_FOLLOW_WEBLIVE
                + "?limit=" + size + "&page=" + page + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyConcernClazzResultEntity resultEntity = ParseJackson.parseStringToObject(s, MyConcernClazzResultEntity.class);
                if (resultEntity != null && resultEntity.getCode() == 200) {
                    // Only page 1 can signal empty; on a later page a null or empty data list
                    // still goes to the success callback as it came.
                    if (page == 1 && (resultEntity.getData() == null || resultEntity.getData().size() == 0)) {
                        fireFetchMyConcernClazzEmpty();
                    } else {
                        fireFetchMyConcernClazzSuccess(resultEntity.getData());
                    }
                } else {
                    // A parse failure and a non-200 code share the message used for transport
                    // errors.
                    fireFetchMyConcernClazzFailed("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchMyConcernClazzFailed("请求失败，请重试");
            }
        });
    }

    //获取我关注的课程
    private void fireFetchMyConcernClazzSuccess(List<LiveListEntity> result) {
        for (MyConcernClazzObserver o : getObservers()) {
            o.onFetchMyConcernClazzSuccess(result);
        }
    }

    //获取我关注的课程 失败，原因给 errorMsg
    private void fireFetchMyConcernClazzFailed(String errorMsg) {
        for (MyConcernClazzObserver o : getObservers()) {
            o.onFetchMyConcernClazzFailed(errorMsg);
        }
    }

    //获取我关注的课程 成功，为空
    private void fireFetchMyConcernClazzEmpty() {
        for (MyConcernClazzObserver o : getObservers()) {
            o.onFetchMyConcernClazzEmpty();
        }
    }

}
