/*
 * Fetches silk bag lists from one of two endpoints and passes the parsed rows, or a failure
 * message, to every registered observer inside a ForeTask. Type 0 pages through the general list
 * with an instance page counter that a refresh resets and each type 0 success advances. Type 1
 * fetches one advisor's bags keyed by latest_stamp and leaves the counter alone. For both types, a
 * null parse, empty rows and non-200 codes get distinct failure messages; non-200 messages include
 * the server code. Both types report success through one observer method that also receives the
 * type.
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
import com.valleno.domain.dto.AdvisorSilkBagListResultEntity;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.domain.dto.silkbag.SilkBagListResultEntity;
import com.valleno.nniu.mvc.observer.SilkBagListObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SilkBagListLogic extends BaseLogic<SilkBagListObserver> {
    /**
     * Used both as the request limit and as the hasMore threshold.
     */
    private int pageSize = 20;
    /**
     * Read only when building the type 0 URL and persists on the instance between calls.
     */
    private int curPage = 1;

    /**
     * Returns the instance that Singlton keeps for this class; curPage lives in that instance.
     */
    public static SilkBagListLogic getInstance() {
        return Singlton.getInstance(SilkBagListLogic.class);
    }

    // Hides the access token when a request URL is written to the log
    private static String maskAccessToken(String url) {
        // The value after "access_token=" is masked up to the next '&'; for example,
        // "a=1&access_token=xyz" becomes "a=1&access_token=***".
        return url == null ? null : url.replaceAll("access_token=[^&]*", "access_token=***");
    }

    /**
     * Only types 0 and 1 build a URL and have a success branch. paramType is used only by type 0
     * and advisorId only by type 1.
     */
    public void fetchSilkBagListData(final int type, String advisorId, int paramType, final boolean isPullToRefresh, final String latest_stamp) {
        String requestUrl = null;
        if (isPullToRefresh) {
            // The reset comes before the URL is built, so a refresh asks for page 1.
            curPage = 1;
        }
        if (0 == type) {
            // The type=1 query parameter is fixed here, and paramType becomes run_status.
            requestUrl = VallenoCommonApiConstants.API_SILK_BAG_AND_REPORT_LIST_INFO + "boxlist?&type=1&is_recommened=0"
                    + "&limit=" + pageSize + "&run_status=" + paramType + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else if (1 == type) {
            // No page number is sent; the caller pages with latest_stamp.
            requestUrl = VallenoCommonApiConstants.API_SINGLE_ADVISOR_BOX_LIST + advisorId
                    + "/boxlist?limit=" + pageSize + "&latest_stamp=" + latest_stamp + "&type=1"
                    + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }
        Logging.i("Mytag", maskAccessToken(requestUrl));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (0 == type) {
                    SilkBagListResultEntity listResultEntity = ParseJackson.parseStringToObject(s, SilkBagListResultEntity.class);
                    if (listResultEntity == null) {
                        // A failed parse gets its own message, separate from no data and from
                        // server errors.
                        fireSilkBagListDatafailed("数据解析失败，请联系客服");
                    } else if (listResultEntity.getCode() == 200) {
                        if (listResultEntity.getData().getRows().size() == 0) {
                            fireSilkBagListDatafailed("没有数据");
                        } else {
                            // For type 0, the counter moves on after a response with code 200
                            // and rows, so the next call that is not a refresh asks for the
                            // following page.
                            curPage++;
                            // Example: 20 rows give true and 12 give false.
                            boolean hasMore = listResultEntity.getData().getRows().size() >= pageSize ? true : false;
                            // The type is passed along so one observer method can serve both
                            // lists.
                            fireSilkBagListDataSuccess(type, listResultEntity.getData().getRows(), isPullToRefresh, hasMore, latest_stamp);
                        }
                    } else {
                        // The server's code is appended; for example, code 500 produces the
                        // message ending in 500.
                        fireSilkBagListDatafailed("请求失败，错误码：" + listResultEntity.getCode());
                    }
                } else if (1 == type) {
                    AdvisorSilkBagListResultEntity listResultEntity = ParseJackson.parseStringToObject(s, AdvisorSilkBagListResultEntity.class);
                    if (listResultEntity == null) {
                        fireSilkBagListDatafailed("数据解析失败，请联系客服");
                    } else if (listResultEntity.getCode() == 200) {
                        List<SilkBagListEntity> silkBagListEntities = listResultEntity.getData().getRows();
                        // This branch also treats a null row list as no data.
                        if (silkBagListEntities == null || silkBagListEntities.size() == 0) {
                            fireSilkBagListDatafailed("没有数据");
                        } else {
                            boolean hasMore = silkBagListEntities.size() >= pageSize ? true : false;
                            fireSilkBagListDataSuccess(type, silkBagListEntities, isPullToRefresh, hasMore, latest_stamp);
                        }
                    } else {
                        fireSilkBagListDatafailed("请求失败，错误码：" + listResultEntity.getCode());
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", "SilkBagListLogic NetWork Error");
                // The exception's class name becomes the error message.
                fireSilkBagListDatafailed(e.getClass().getName()); //请求失败
            }
        });
    }

    private void fireSilkBagListDataSuccess(final int type, final List<SilkBagListEntity> dataList, final boolean isPullToRefresh, final boolean hasMore, final String latest_stamp) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagListObserver observer : getObservers()) {
                    // Every observer receives the same dataList reference.
                    observer.onGetSilkBagListSuccess(type, dataList, isPullToRefresh, hasMore, latest_stamp);
                }
            }
        };
    }

    private void fireSilkBagListDatafailed(final String errorMsg) {
        // Each failure message is logged once here before it is queued for the observers.
        Logging.i("Mytag", "SilkBagListLogic--fireSilkBagListDatafailed:" + errorMsg);
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagListObserver observer : getObservers()) {
                    observer.onGetSilkBagListFailed(errorMsg);
                }
            }
        };
    }

}
