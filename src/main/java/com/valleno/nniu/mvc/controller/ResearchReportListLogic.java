/*
 * Builds a research report list request, fetches it over the network, parses the JSON reply and
 * passes the outcome to every registered observer inside a ForeTask. fetchResearchReportListData
 * picks one of two endpoints by type. Type 0 pages through the general list with a page counter
 * held in this instance. Type 1 asks for one advisor's list keyed by latest_stamp. The success
 * callback parses the body into a type-specific entity, checks for code 200 and a non-empty row
 * list, and then calls one of two success notifiers or the shared failure notifier. A
 * pull-to-refresh resets the counter before the URL is built.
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
import com.valleno.domain.dto.researchreport.ResearchReportAdvisorListResultEntity;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.domain.dto.researchreport.ResearchReportListEntity;
import com.valleno.nniu.mvc.observer.ResearchReportListObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ResearchReportListLogic extends BaseLogic<ResearchReportListObserver> {
    /**
     * Used both as the limit sent to the server and as the threshold for hasMore, so a full page
     * of 20 rows signals that more may follow.
     */
    private int pageSize = 20;
    /**
     * Page counter used only in the type 0 URL. It starts at 1, is reset by a refresh and is
     * advanced after each type 0 success, and it persists across calls on the same instance.
     */
    private int curPage = 1;

    /**
     * Returns the instance that Singlton keeps for this class, so callers that go through here
     * share curPage.
     */
    public static ResearchReportListLogic getInstance() {
        return Singlton.getInstance(ResearchReportListLogic.class);
    }

    // Hides the access token when a request URL is written to the log
    private static String maskAccessToken(String url) {
        // The regex replaces the token value up to the next '&' or the end; for example
        // "...&access_token=abc&x=1" becomes "...&access_token=***&x=1". A null URL is returned as
        // null.
        return url == null ? null : url.replaceAll("access_token=[^&]*", "access_token=***");
    }

    /**
     * type 0 selects the paged general list and type 1 selects one advisor's list. advisorId is
     * used only for type 1 and paramType only for type 0. latest_stamp goes into the type 1 URL
     * and is passed back to observers for both types. Any other type builds no URL and has no
     * success branch.
     */
    public void fetchResearchReportListData(final int type, String advisorId, int paramType, final boolean isPullToRefresh, final String latest_stamp) {
        String requestUrl = null;
        if (isPullToRefresh) {
            // The reset happens before the URL is built, so a refresh request carries page=1.
            curPage = 1;
        }
        if (0 == type) {
            // The type=2 parameter is fixed and paramType is sent as run_status. The current
            // curPage value is sent before it is incremented.
            requestUrl = VallenoCommonApiConstants.API_SILK_BAG_AND_REPORT_LIST_INFO + "boxlist?&type=2&is_recommened=0"
                    + "&limit=" + pageSize + "&run_status=" + paramType + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else if (1 == type) {
            // No page number is sent here; paging for this path relies on latest_stamp, and
            // curPage is never read or changed.
            requestUrl = VallenoCommonApiConstants.API_SINGLE_ADVISOR_BOX_LIST + advisorId
                    + "/boxlist?limit=" + pageSize + "&latest_stamp=" + latest_stamp + "&type=4"
                    + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }
        Logging.i("Mytag", maskAccessToken(requestUrl));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Branches on the same captured type that chose the URL, so the body is parsed
                // into the entity that matches the endpoint.
                if (0 == type) {
                    ResearchReportListEntity listEntity = ParseJackson.parseStringToObject(s, ResearchReportListEntity.class);
                    // A null parse result and a non-200 code both lead to the same generic failure
                    // message.
                    if (listEntity != null && listEntity.getCode() == 200) {
                        // An empty row list is reported through the failure notifier, not as a
                        // success with an empty list.
                        if (listEntity.getData().getRows().size() == 0) {
                            fireResearchReportListDatafailed("没有数据");
                        } else {
                            // After a response with code 200 and rows for type 0, the counter
                            // moves on by one, so the next call that is not a refresh asks for
                            // the following page.
                            curPage++;
                            // Example: 20 rows give true and 7 rows give false. A last page of
                            // exactly 20 rows also gives true, so the following request returns no
                            // rows and arrives as the no-data failure.
                            boolean hasMore = listEntity.getData().getRows().size() >= pageSize ? true : false;
                            fireResearchReportListDataSuccess(listEntity.getData().getRows(), isPullToRefresh, hasMore, latest_stamp);
                        }
                    } else {
                        fireResearchReportListDatafailed("请求失败，请稍后再试");
                    }
                } else if (1 == type) {
                    ResearchReportAdvisorListResultEntity listResultEntity = ParseJackson.parseStringToObject(s, ResearchReportAdvisorListResultEntity.class);
                    if (listResultEntity != null && listResultEntity.getCode() == 200) {
                        List<ResearchReportEntity> researchReportEntities = listResultEntity.getData().getRows();
                        if (researchReportEntities.size() == 0) {
                            fireResearchReportListDatafailed("没有数据");
                        } else {
                            boolean hasMore = researchReportEntities.size() >= pageSize ? true : false;
                            // A separate observer method lets listeners tell an advisor's list
                            // apart from the general list.
                            fireAdvisorResearchReportListDataSuccess(researchReportEntities, isPullToRefresh, hasMore, latest_stamp);
                        }
                    } else {
                        fireResearchReportListDatafailed("请求失败，请稍后再试");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", "ResearchReportListLogic NetWork Error");
                // The failure message is the exception's class name, not a user-facing text.
                fireResearchReportListDatafailed(e.getClass().getName()); //请求失败
            }
        });
    }

    /**
     * Each observer receives the same dataList reference, so a change made by one observer is seen
     * by the others.
     */
    private void fireResearchReportListDataSuccess(final List<ResearchReportEntity> dataList, final boolean isPullToRefresh, final boolean hasMore, final String latest_stamp) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportListObserver observer : getObservers()) {
                    observer.onGetResearchReportListSuccess(dataList, isPullToRefresh, hasMore, latest_stamp);
                }
            }
        };
    }

    private void fireAdvisorResearchReportListDataSuccess(final List<ResearchReportEntity> dataList, final boolean isPullToRefresh, final boolean hasMore, final String latest_stamp) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportListObserver observer : getObservers()) {
                    observer.onGetAdvisorResearchReportListSuccess(dataList, isPullToRefresh, hasMore, latest_stamp);
                }
            }
        };
    }

    /**
     * Every failure path goes through here: a failed parse, a non-200 code, empty rows and network
     * errors.
     */
    private void fireResearchReportListDatafailed(final String errorMsg) {

        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportListObserver observer : getObservers()) {
                    observer.onGetResearchReportListFailed(errorMsg);
                }
            }
        };
    }

}
