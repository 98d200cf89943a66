/*
 * Fetches viewpoint lists page by page, for one teacher or for all, and reports each page to
 * observers. The curPage counter is the only state carried between calls: a pull-to-refresh resets
 * it to 1, and each reply parsed with code 200 moves it on by one. A page of rows goes to
 * observers with a hasMore flag; an empty page, an unparsed or non-200 reply, or a network error
 * goes to the failure callback.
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
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.domain.dto.viewpoint.ViewPointListEntity;
import com.valleno.domain.dto.viewpoint.ViewPointListResultEntity;
import com.valleno.nniu.mvc.observer.ViewPointListObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ViewPointListLogic extends BaseLogic<ViewPointListObserver> {

    /**
     * Used both as the limit query value and as the threshold for deciding whether more pages
     * remain.
     */
    private int pageSize = 20;
    /**
     * 1-based page number sent as the page parameter on the next request; every caller of this
     * object shares it.
     */
    private int curPage = 1;
    public static ViewPointListLogic getIntance() {
        return Singlton.getInstance(ViewPointListLogic.class);
    }

    /**
     * 获取观点列表.
     *
     * @param type            为 1 时获取指定老师的观点列表，否则获取全部观点列表.
     * @param isPullToRefresh 是否刷新(true 时从第一页重新加载).
     */
    public void fetchViewPointListData(int type, String teacherId, final boolean isPullToRefresh) {
        // The reset happens before the URL is built, so a refresh always asks for page 1.
        if (isPullToRefresh) {
            curPage = 1;
        }
        String requsetUrl;
        // Only type 1 uses teacherId, building base + teacherId + "/opinion/list"; for any other
        // type teacherId is ignored.
        if (type == 1) {
            requsetUrl = VallenoCommonApiConstants.API_ADVISOR_VIEW_POINT_LIST + teacherId + "/opinion/list?limit=" + pageSize + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else {
            requsetUrl = VallenoCommonApiConstants.API_VIEW_POINT_LIST + "list" + "?limit=" + pageSize + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }
        // 日志中不输出 access_token
        Logging.i("Mytag", requsetUrl.substring(0, requsetUrl.indexOf("&access_token=")));
        NetworkEngine.get(requsetUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // curPage advances on a parsed 200 reply, even one with no rows.
                ViewPointListResultEntity resultEntity = ParseJackson.parseStringToObject(s, ViewPointListResultEntity.class);
                if (resultEntity != null && resultEntity.getCode() == 200) {
                    curPage++;
                    ViewPointListEntity listEntity = resultEntity.getData();
                    // An empty row list is reported as a failure, not as a success with hasMore
                    // false.
                    if (listEntity.getRows().size() != 0) {
                        boolean hasMore = true;
                        // A short page means the end: with pageSize 20, a page of 20 rows gives
                        // hasMore true and the next call asks for page 2, while 7 rows gives
                        // hasMore false.
                        if (listEntity.getRows().size() < pageSize) {
                            hasMore = false;
                        }
                        fireViewPointListDataSuccess(listEntity.getRows(), isPullToRefresh, hasMore);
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
                // The message observers get here is the exception's class name, not user-facing
                // text.
                fireViewPointListDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * isPullToRefresh is passed through as given so observers can tell a fresh first page from one
     * to append.
     */
    private void fireViewPointListDataSuccess(final List<ViewPointEntity> entities, final boolean isPullToRefresh, final boolean hasMore) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointListObserver observer : getObservers()) {
                    observer.onGetViewPointListSuccess(entities, isPullToRefresh, hasMore);
                }
            }
        };
    }

    private void fireViewPointListDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointListObserver observer : getObservers()) {
                    observer.onGetViewPointListFailed(errorMsg);
                }
            }
        };
    }

}
