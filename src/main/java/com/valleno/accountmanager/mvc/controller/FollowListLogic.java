/*
 * Loads the signed-in member's follow list one page at a time and reports each outcome to the
 * registered FollowListObservers. fetchFollowListData builds a GET URL from curPage, pageSize and
 * the cached access token. On a successful response it parses the JSON, works out the page count
 * from the pagination total, advances curPage and passes the rows to observers. A parse failure, a
 * non-200 code, empty rows or a network error reaches observers as a failure message instead.
 * curPage persists between calls, so repeated non-refresh calls walk forward through the pages.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.FollowListObserver;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.follow.FollowListDataEntity;
import com.valleno.domain.dto.follow.FollowRootEntity;
import com.valleno.domain.dto.follow.FollowRowsEntity;
import com.valleno.domain.dto.myrerogative.PaginationEntity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的关注列表
 */
public class FollowListLogic extends BaseLogic<FollowListObserver> {
    /**
     * Returns the instance kept by Singlton, so the paging position in curPage carries over
     * between calls made through it.
     */
    public static FollowListLogic getInstance() {
        return Singlton.getInstance(FollowListLogic.class);
    }

    /**
     * Sent as the limit parameter and also used as the divisor when turning the server's total
     * into a page count.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the next page to request; it only advances after a successful, non-empty
     * page.
     */
    private int curPage = 1;

    /**
     * A pull-to-refresh restarts from page 1; otherwise the request continues from wherever
     * curPage was left. The flag is passed through unchanged to observers.
     */
    public void fetchFollowListData(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            curPage = 1;
        }

        String url = VallenoCommonApiConstants.API_MEMBER_GET_FOLLOWS_BY_MEMBER_GUID + "?page=" + curPage + "&limit=" + pageSize + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();

        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When parsing yields null, the outcome is reported as "没有数据" rather than as an
                // error code.
                FollowRootEntity followRootEntity = ParseJackson.parseStringToObject(s, FollowRootEntity.class);

                if (followRootEntity == null) {
                    fireGetFollowListDataFailed("没有数据");
                } else if (followRootEntity.getCode() == 200) {
                    FollowListDataEntity followListDataEntity = followRootEntity.getData();

                    boolean isMore;

                    // A missing or empty row list counts as a failure and leaves curPage
                    // unchanged, so the same page is requested again next time.
                    if (followListDataEntity.getRows() != null && followListDataEntity.getRows().size() != 0) {

                        PaginationEntity paginationEntity = followListDataEntity.getPagination();

                        int pageCount = 0;

                        // Page count is the ceiling of total / pageSize. With pageSize 20: total 7
                        // gives 1, total 40 gives 2, total 45 gives 2 + 1 = 3. A total of 0 falls
                        // through to the last branch and gives 1.
                        if ((paginationEntity.getTotal() / pageSize) == 0 && (paginationEntity.getTotal() % pageSize) != 0) {
                            pageCount = 1;
                        } else if ((paginationEntity.getTotal() / pageSize) != 0 && (paginationEntity.getTotal() % pageSize) == 0) {
                            pageCount = (paginationEntity.getTotal() / pageSize);
                        } else {
                            pageCount = (paginationEntity.getTotal() / pageSize) + 1;
                        }

                        // With pageCount 3, loading page 3 sets isMore false, while loading page 2
                        // sets it true.
                        if (curPage >= pageCount) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                        // curPage is advanced before observers are notified, so the next
                        // non-refresh call requests the following page.
                        curPage += 1;
                        fireGetFollowListDataSuccess(followListDataEntity.getRows(), isPullToRefresh, isMore);
                    } else {
                        fireGetFollowListDataFailed("没有数据");
                    }
                } else {
                    fireGetFollowListDataFailed("请求失败，错误码：" + followRootEntity.getCode());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // For a network error, the failure message is just the exception's class name.
                fireGetFollowListDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Captures the arguments as finals and notifies every observer from the ForeTask's onFore.
     */
    private void fireGetFollowListDataSuccess(final List<FollowRowsEntity> followRowsEntities, final boolean isPullToRefresh, final boolean isMore) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FollowListObserver observer : getObservers()) {
                    observer.onGetFollowListDataSuccess(followRowsEntities, isPullToRefresh, isMore);
                }
            }
        };
    }

    /**
     * Uses the same ForeTask pattern as the success path to deliver the error text to every
     * observer.
     */
    private void fireGetFollowListDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FollowListObserver observer : getObservers()) {
                    observer.onGetFollowListDataFailed(errorMsg);
                }
            }
        };
    }


}
