/*
 * Loads a paged class list over HTTP through NetworkEngine and reports results to
 * ClazzCommonListObserver instances, with separate success and failure callbacks for a first load
 * and a load-more. getCommonClazzList builds the request from the public pageSize and page fields.
 * Its StringCallback parses the reply with ParseJackson and checks the code. On success it
 * advances page, and in every case it fires the event that matches the load type.
 */
package com.valleno.nniu.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.clazz.ClazzCommonListResultEntity;
import com.valleno.nniu.mvc.observer.ClazzCommonListObserver;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:课堂
 */

public class ClazzCommonListLogic extends BaseLogic<ClazzCommonListObserver>{

    /**
     * Sent as the limit query parameter. page counts from 1 and, after a successful reply, holds
     * the number of the next page to request.
     */
    public int pageSize = 8 ;//每页加载的条数
    public int page = 1 ;//当前页码

    public void getCommonClazzList(final boolean isLoadMore) {
        // A first load resets page to 1, while a load-more keeps the current value. After a first
        // load and one load-more both succeed, the next request asks for page 3.
        if(!isLoadMore){
            page = 1;
        }
        // With pageSize 8 and page 1 the query string is ?limit=8&page=1.
        NetworkEngine
                .get(VallenoCommonApiConstants.API_CLAZZ_COMMON_LIST + "?limit=" + pageSize + "&page=" + (page))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body or a null response fires nothing, so observers get no
                        // event for this request.
                        if (!TextUtils.isEmpty(s) && response != null ) {
                            ClazzCommonListResultEntity clazzCommonListResultEntity = ParseJackson.parseStringToObject(s, ClazzCommonListResultEntity.class);
                            if (!isLoadMore){
                                // Any code other than 200 is turned into a message through
                                // LocalesStatus and leaves page unchanged, so a repeated load-more
                                // asks for the same page again.
                                if (clazzCommonListResultEntity.getCode() != 200L) {
                                    fireCommonListFailed(LocalesStatus.getInstance().getStatusValue(clazzCommonListResultEntity.getCode()));
                                } else {
                                    page ++;
                                    fireCommonListSuccess(clazzCommonListResultEntity);
                                }
                            }else {
                                if(clazzCommonListResultEntity.getCode() != 200L){
                                    fireCommonGetMoreFaield(LocalesStatus.getInstance().getStatusValue(clazzCommonListResultEntity.getCode()));
                                }else{
                                    page ++;
                                    fireCommonGetMoreSuccess(clazzCommonListResultEntity);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors use a fixed message and also leave page unchanged;
                        // isLoadMore picks which failure callback is used.
                        if (!isLoadMore){
                            fireCommonListFailed("网络中断，请检查重连");
                        }else{
                            fireCommonGetMoreFaield("网络中断，请检查重连");
                        }

                    }

                });
    }

    private void fireCommonListSuccess(ClazzCommonListResultEntity clazzCommonListResultEntity) {
        for (ClazzCommonListObserver o : getObservers()) {
            o.onGetClazzCommonListSuccess(clazzCommonListResultEntity);
        }
    }

    private void fireCommonGetMoreSuccess(ClazzCommonListResultEntity clazzCommonListResultEntity) {
        for (ClazzCommonListObserver o : getObservers()) {
            o.onGetClazzCommonMore(clazzCommonListResultEntity);
        }
    }

    private void fireCommonGetMoreFaield(String msg) {
        for (ClazzCommonListObserver o : getObservers()) {
            o.onGetClazzCommonMoreFailed(msg);
        }
    }


    private void fireCommonListFailed(final String msg) {
        for (ClazzCommonListObserver o : getObservers()) {
            o.onGetClazzCommonFailed(msg);
        }
}}
