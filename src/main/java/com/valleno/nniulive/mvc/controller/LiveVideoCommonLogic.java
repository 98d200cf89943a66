/*
 * Fetches one page of course lessons for a service and reports the result to every registered
 * LiveVideoCommonObserver. The page type picks the lesson category: the system-course key sends
 * assort=1 and any other value sends assort=2. The instance keeps curPage between calls. A refresh
 * resets it to 1, and each non-empty response body moves it forward, so repeated non-refresh calls
 * walk through the pages. Success delivers the advisor name, the lessons, the refresh flag and a
 * hasMore flag worked out from the page size. Every other outcome delivers one message string.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.live2.viptab.CourseDataEntity;
import com.valleno.domain.dto.live.live2.viptab.CourseLessons;
import com.valleno.domain.dto.live.live2.viptab.CourseResultEntity;
import com.valleno.nniulive.mvc.observer.LiveVideoCommonObserver;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveVideoCommonLogic extends BaseLogic<LiveVideoCommonObserver> {
    /**
     * Page size sent as the limit parameter, and also the threshold that hasMore is measured
     * against.
     */
    private int limit;
    /**
     * 1-based number of the page the next request asks for; it is shared by all calls on this
     * instance.
     */
    private int curPage;

    public LiveVideoCommonLogic() {
        this.limit = 20;
        this.curPage = 1;
    }

    public static LiveVideoCommonLogic getInstance() {
        return Singlton.getInstance(LiveVideoCommonLogic.class);
    }

    /**
     * Only a refresh resets paging. A non-refresh call reuses whatever page the last non-empty
     * response left behind.
     */
    public void fetchLiveCurriculumData(boolean isRefresh, String pageType, String serviceId) {
        if(isRefresh) {
            this.curPage = 1;
        }

        String requestUrl = VallenoCommonApiConstants.API_VIP_COURSE_LESSONS + serviceId + "/list?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // The access token is masked before the URL is logged
        String tokenParam = "access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // TextUtils.equals handles null, so a null pageType falls into the assort=2 branch.
        // Example: with limit 20 and curPage 3 the system branch appends
        // "&assort=1&limit=20&page=3".
        if(TextUtils.equals(pageType, "live_system_course_page_key")) {
            requestUrl = requestUrl + "&assort=1&limit=" + this.limit + "&page=" + this.curPage;
            Logging.i("Mytag", "系统课程：" + requestUrl.replace(tokenParam, "access_token=***"));
        } else {
            requestUrl = requestUrl + "&assort=2&limit=" + this.limit + "&page=" + this.curPage;
            Logging.i("Mytag", "实战课程：" + requestUrl.replace(tokenParam, "access_token=***"));
        }

        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                // A null or empty body counts as a failure and leaves curPage unchanged.
                if(s != null && !TextUtils.equals("", s)) {
                    // The page advances before parsing, so a body that fails to parse or carries a
                    // non-200 code still moves the next request on by one page.
                    ++LiveVideoCommonLogic.this.curPage;
                    CourseResultEntity resultEntity = ParseJackson.parseStringToObject(s, CourseResultEntity.class);
                    if(resultEntity != null) {
                        if(resultEntity.getCode() == 200) {
                            CourseDataEntity dataEntity = resultEntity.getData();
                            List course_lessons = dataEntity != null ? dataEntity.getCourse_lessons() : null;
                            // An empty or missing lesson list is reported through the failure path
                            // with a fixed no-data message, not as an empty success.
                            if(dataEntity != null && course_lessons != null && course_lessons.size() != 0) {
                                boolean hasMore = true;
                                // Example: a page of 20 lessons gives hasMore true and a page of 7
                                // gives false. A last page of exactly 20 also reports true, and
                                // the request after it then lands in the empty-list branch.
                                if(dataEntity.getCourse_lessons().size() < LiveVideoCommonLogic.this.limit) {
                                    hasMore = false;
                                }
                                fireFetchCurriculumDetailSuccess(dataEntity.getAdvisorName(), course_lessons, isRefresh, hasMore);
                            } else {
                                fireFetchCurriculumDetailFailed("没有数据");
                            }
                        } else {
                            // For a non-200 code, the server's own message is passed on to
                            // observers as-is.
                            fireFetchCurriculumDetailFailed(resultEntity.getMessage());
                        }
                    } else {
                        fireFetchCurriculumDetailFailed("抱歉，数据出问题啦！");
                    }
                } else {
                    Logging.i("Mytag", "没有返回任何数据");
                    fireFetchCurriculumDetailFailed("数据获取失败");
                }

            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error reports only the exception's class name, and curPage is left
                // unchanged.
                fireFetchCurriculumDetailFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Calls each observer in the order getObservers iterates them, directly on the thread that
     * runs the network callback.
     */
    private void fireFetchCurriculumDetailSuccess(String advisorName, List<CourseLessons> list, boolean isRefresh, boolean hasMore) {
        Iterator iterator = this.getObservers().iterator();

        while(iterator.hasNext()) {
            LiveVideoCommonObserver observer = (LiveVideoCommonObserver)iterator.next();
            observer.onLiveCurriculumSuccess(advisorName, list, isRefresh, hasMore);
        }

    }

    private void fireFetchCurriculumDetailFailed(String errorMsg) {
        Iterator iterator = this.getObservers().iterator();

        while(iterator.hasNext()) {
            LiveVideoCommonObserver observer = (LiveVideoCommonObserver)iterator.next();
            observer.onLiveCurriculumFailed(errorMsg);
        }
    }
}
