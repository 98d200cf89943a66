/*
 * Fetches the member's web live courses page by page and keeps two running lists, renewed and
 * expired, that grow across pages. fetchMyClazz clears both lists when page is 1 and sends a GET
 * with limit, page and the token key. Each returned list is appended to its counterpart before
 * both are passed to observers. Any failure reports a message and leaves the lists as they were.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.MyClazzResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.mvc.observer.MyClazzObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyClazzLogic extends BaseLogic<MyClazzObserver> {
    /**
     * Owned by this singleton and handed to observers by reference, so they see later pages added
     * to the same lists.
     */
    private List<LiveListEntity> mWebLiveRenewList = new ArrayList<>();
    private List<LiveListEntity> mWebLiveExpireList = new ArrayList<>();

    public static MyClazzLogic getInstance() {
        return Singlton.getInstance(MyClazzLogic.class);
    }

    public void fetchMyClazz(final int page, final int size) {
        // Clearing happens when the request is sent, not when its answer arrives.
        if (page == 1) {
            //第一页，先清除
            mWebLiveRenewList.clear();
            mWebLiveExpireList.clear();
        }
        NetworkEngine.get(VallenoCommonApiConstants.API_MEMBER_PRIVILEGE_WEBLIVE
                + "?limit=" + size + "&page=" + page + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyClazzResultEntity resultEntity = ParseJackson.parseStringToObject(s, MyClazzResultEntity.class);
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                    // Each part is checked on its own, so a page may add to one list and not the
                    // other.
                    if (resultEntity.getData().getWeb_live_renew() != null) {
                        mWebLiveRenewList.addAll(resultEntity.getData().getWeb_live_renew());
                    }
                    if (resultEntity.getData().getWeb_live_expire() != null) {
                        mWebLiveExpireList.addAll(resultEntity.getData().getWeb_live_expire());
                    }
                    // Example: page 1 with three renew and one expire entries, then page 2 with
                    // two renew entries, leaves five renew and one expire entries after the second
                    // call.
                    fireFetchMyClazzSuccess(mWebLiveRenewList, mWebLiveExpireList);
                } else {
                    fireFetchMyClazzFailed("请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchMyClazzFailed("请求失败");
            }
        });
    }


    //获取数据 成功
    private void fireFetchMyClazzSuccess(List<LiveListEntity> webLiveRenewList, List<LiveListEntity> webLiveExpireList) {
        for (MyClazzObserver o : getObservers()) {
            o.onFetchMyClazzSuccess(webLiveRenewList, webLiveExpireList);
        }
    }

    //获取数据 失败
    private void fireFetchMyClazzFailed(String errorMsg) {
        for (MyClazzObserver o : getObservers()) {
            o.onFetchMyClazzFailed(errorMsg);
        }
    }


}
