/*
 * Fetches one page of property list rows over HTTP GET and reports the outcome to registered
 * MyRerogativeObserver instances. fetchPropertyListData builds the URL from the type, the current
 * page, the page size and the cached access token, and its async callback parses the reply into
 * MyRerogativeJsonResultEntity. curPage is kept between calls, so repeated calls walk forward
 * through pages until a pull-to-refresh resets it to 1. Both success and failure reach observers
 * through the fire methods, which run the observer loop inside a ForeTask's onFore instead of
 * calling observers directly.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.MyRerogativeObserver;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.myrerogative.MyOrderMsgEntity;
import com.valleno.domain.dto.myrerogative.MyOrderMsgListEntity;
import com.valleno.domain.dto.myrerogative.MyRerogativeJsonResultEntity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyRerogativeLogic extends BaseLogic<MyRerogativeObserver> {

    /**
     * Page to request next. It starts at 1 and moves forward with each HTTP reply that arrives.
     */
    private int curPage = 1;
    /**
     * Rows requested per page. It is also the threshold that decides whether more pages remain.
     */
    private int pageSize = 20;

    public static MyRerogativeLogic getInstance() {
        return Singlton.getInstance(MyRerogativeLogic.class);
    }

    public void fetchPropertyListData(int type, boolean isPullToRefresh) {
        // A pull-to-refresh restarts paging from the first page. Otherwise the page after the last
        // answered one is requested.
        if (isPullToRefresh)
            curPage = 1;
        String mUrl = VallenoCommonApiConstants.API_PROPERTY_LIST + "?type=" + type + "&page=" + curPage + "&limit=" + pageSize + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                Logging.i("Mytag", content);
                // The page counter moves on as soon as any reply body arrives, before the body is
                // checked for code 200 or rows.
                curPage = curPage + 1;
                MyRerogativeJsonResultEntity myRerogativeJsonResultEntity = ParseJackson.parseStringToObject(content, MyRerogativeJsonResultEntity.class);
                if (myRerogativeJsonResultEntity != null && myRerogativeJsonResultEntity.getCode() == 200) {
                    MyOrderMsgListEntity myOrderMsgListEntity = myRerogativeJsonResultEntity.getData();
                    final List<MyOrderMsgEntity> myOrderMsgEntities = myOrderMsgListEntity.getRows();
                    if (myOrderMsgEntities.size() != 0) {
                        // 如果一次请求回来了pageSize条
                        boolean haseMore = true;
                        // A short page means the server ran out of rows. With pageSize 20, a reply
                        // of 20 rows gives hasMore true and a reply of 13 gives false.
                        if (myOrderMsgEntities.size() < pageSize) {
                            haseMore = false;
                        }
                        fireGetPropertyListDataSuccess(myOrderMsgEntities, isPullToRefresh, haseMore);
                    } else {
                        // An empty rows list is reported as a failure with a no-data message, not
                        // as an empty success.
                        fireGetPropertyListDataFailed("没有数据");
                    }
                } else {
                    fireGetPropertyListDataFailed("请求失败，请稍后再试");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", "MyRerogativeLogic NetWork Error");
                // Observers receive only the exception's class name, not its message.
                fireGetPropertyListDataFailed(e.getClass().getName());

            }
        });
    }

    /**
     * Hands the rows, the refresh flag and hasMore to each observer from inside a ForeTask's
     * onFore.
     */
    private void fireGetPropertyListDataSuccess(final List<MyOrderMsgEntity> entities, final boolean isPullToRefresh, final boolean hasMore) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (MyRerogativeObserver myRerogativeObserver : getObservers()) {
                    myRerogativeObserver.onGetPropertyListDataSuccess(entities, isPullToRefresh, hasMore);
                }
            }
        };
    }

    private void fireGetPropertyListDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (MyRerogativeObserver myRerogativeObserver : getObservers()) {
                    myRerogativeObserver.onGetPropertyListDataFailed(errorMsg);
                }
            }
        };
    }
}
