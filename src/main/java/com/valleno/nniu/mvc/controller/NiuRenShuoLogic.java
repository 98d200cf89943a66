/*
 * Loads pages of viewpoint items and hands each page, or a failure message, to the registered
 * observers. Type 1 asks for one teacher's list and any other type asks for the general list.
 * fetchViewPointListData builds the URL from pageSize and the shared curPage. The StringCallback
 * judges the reply and advances curPage, and the fire methods deliver the result through a
 * ForeTask. Because one counter serves every type and teacher, a new list starts from page 1 only
 * when isPullToRefresh is true.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.domain.discover.NiuRen;
import com.valleno.nniu.domain.discover.NiuRenBean;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.valleno.nniu.mvc.observer.NiuRenShuoObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NiuRenShuoLogic extends BaseLogic<NiuRenShuoObserver> {


    /**
     * Rows asked for per page, and also the threshold for hasMore: a page shorter than this ends
     * the list.
     */
    private int pageSize = 20;
    /**
     * The page counter is shared by both list types. Every reply with code 200 and rows advances
     * it, and pull-to-refresh resets it to 1.
     */
    private int curPage = 1;

    public static NiuRenShuoLogic getIntance() {
        return Singlton.getInstance(NiuRenShuoLogic.class);
    }

    public void fetchViewPointListData(int type, String teacherId, final boolean isPullToRefresh) {

        // The reset happens before the URL is built, so this request asks for page 1; without it a
        // refresh would continue after the last loaded page.
        if (isPullToRefresh) {

            curPage = 1;
        }
        String requsetUrl;
        // Type 1 puts teacherId into the path of the advisor endpoint; any other type ignores
        // teacherId. With pageSize 20 and curPage 3 the query reads
        // "limit=20&page=3&access_token=" plus the token.
        if (type == 1) {
            requsetUrl = VallenoCommonApiConstants.API_ADVISOR_VIEW_POINT_LIST + teacherId + "/opinion/list?limit=" + pageSize + "&page=" + curPage
                    + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else {
            requsetUrl = VallenoCommonApiConstants.API_VIEW_POINT_LIST + "list?limit=" + pageSize + "&page=" + curPage
                    + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }


        Logging.i("Mytag", requsetUrl);
        NetworkEngine.get(requsetUrl).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The page advances only on a 200 reply with rows, so a failed or empty page is
                // asked for again.
                NiuRenBean resultEntity = ParseJackson.parseStringToObject(s, NiuRenBean.class);
                if (resultEntity != null && resultEntity.getCode() == 200) {
                    NiuRen listEntity = resultEntity.getData();
                    if (listEntity != null && listEntity.getRows() != null && listEntity.getRows().size() != 0) {
                        curPage++;
                        boolean hasMore = true;
                        // With pageSize 20, a page of 20 rows reports hasMore true and a page of 7
                        // reports false. A full last page therefore leads to one more request,
                        // which comes back empty and reaches the empty-rows failure.
                        if (listEntity.getRows().size() < pageSize) {
                            hasMore = false;
                        }
                        fireViewPointListDataSuccess(listEntity.getRows(), hasMore, isPullToRefresh);

                    } else {
                        fireViewPointListDataFailed("没有数据");
                    }
                } else {
                    fireViewPointListDataFailed("请求失败，请稍后再试");
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Here the message is the exception's class name, unlike the fixed messages used
                // when a reply is rejected.
                fireViewPointListDataFailed(e.getClass().getName());
            }
        });

    }


    /**
     * isPullToRefresh is passed along unchanged, so each observer learns whether this page
     * followed a counter reset.
     */
    private void fireViewPointListDataSuccess(final List<HomeNiuRenShuoListItem> entities, final boolean hasMore, final boolean isPullToRefresh) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (NiuRenShuoObserver observer : getObservers()) {
                    observer.onGetDataSuccess(entities, hasMore, isPullToRefresh);
                }
            }
        };
    }


    private void fireViewPointListDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (NiuRenShuoObserver observer : getObservers()) {
                    observer.onGetDataFail(errorMsg);
                }
            }
        };
    }
}
