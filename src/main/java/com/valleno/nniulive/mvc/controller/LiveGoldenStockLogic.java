/*
 * Loads one page of a VIP service's golden stock list and turns it into a flat list of date
 * headers and stock items for observers. fetchGoldenStockData builds the request from type, limit
 * and curPage. Its async callback parses the reply, groups consecutive stocks by calendar day with
 * isSameTimeWithPrev, and reports through the two fire methods. curPage starts at 1 and is shared
 * across calls, so successive non-refresh calls walk forward page by page.
 * goToFinishedStockActivity is a separate navigation helper that opens a page through the router.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.viptab.GoldenStockResultEntity;
import com.valleno.nniulive.mvc.observer.LiveGoldenStockObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveGoldenStockLogic extends BaseLogic<LiveGoldenStockObserver> {

    /**
     * Page size sent as limit. A page with fewer items than this is taken as the last one, so
     * hasMore becomes false.
     */
    private int limit = 20;
    /**
     * One-based number of the next page to request. It resets to 1 on pull-to-refresh and advances
     * after each response with code 200.
     */
    private int curPage = 1;
    /**
     * Pattern used both for the header text and for the same-day test. Two stocks therefore group
     * together exactly when their timestamps format to the same yyyy-MM-dd string.
     */
    private String format = "yyyy-MM-dd";
    /**
     * Selects the endpoint and the timestamp field. 2 uses API_VIP_GOLDEN_STOCKS and create_time;
     * any other value, including 0 from the no-arg constructor, uses
     * API_VIP_GOLDEN_STOCKS_FINISHED and posi_stat_update_time.
     */
    private int type;

    public LiveGoldenStockLogic() {

    }

    public LiveGoldenStockLogic(int type) {
        this.type = type;
    }

    /**
     * Changes the mode for later fetches only. curPage is not reset here, so a refresh call is
     * needed for the new list to start from page 1.
     */
    public void setType(int type) {
        this.type = type;
    }

    public static LiveGoldenStockLogic getInstance() {
        return Singlton.getInstance(LiveGoldenStockLogic.class);
    }

    /**
     * Requests page curPage for vipServiceId, rewinding to page 1 first when isPullToRefresh is
     * true. Results arrive asynchronously through observers, with isPullToRefresh passed back
     * unchanged.
     */
    public void fetchGoldenStockData(String vipServiceId, boolean isPullToRefresh) {
        if (isPullToRefresh) {
            curPage = 1;
        }
        String url;
        if (type == 2) {
            url = VallenoCommonApiConstants.API_VIP_GOLDEN_STOCKS;
        } else {
            url = VallenoCommonApiConstants.API_VIP_GOLDEN_STOCKS_FINISHED;
        }
        // The query order is limit, then page, then access_token last. That order lets the log
        // line below cut the token off at its marker.
        String requestUrl = url + vipServiceId + "/list?limit=" + limit + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // log the url without the access token
        Logging.i("Mytag", "金股requestUrl：" + requestUrl.substring(0, requestUrl.indexOf("&access_token=")));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null && !TextUtils.equals("", s)) {
                    GoldenStockResultEntity resultEntity = ParseJackson.parseStringToObject(s, GoldenStockResultEntity.class);
                    if (resultEntity != null) {
                        if (resultEntity.getCode() == 200) {
                            // The page number advances on code 200, even when the page is empty.
                            curPage++;
                            List<Object> list = new ArrayList<>();
                            boolean hasMore = true;
                            List<LiveGoldenStockEntity> goldenStocks = resultEntity.getData();
                            if (goldenStocks != null && goldenStocks.size() != 0) {
                                // Example with limit 20: 7 items give hasMore false and 20 items
                                // give true. A full last page of exactly 20 still reports true,
                                // and the next request then gets an empty page, which is reported
                                // as a failure.
                                if (goldenStocks.size() < limit) {
                                    hasMore = false;
                                }
                                // Builds the grouped list. The first item always gets a header,
                                // and each later item gets one only when its day differs from the
                                // previous item. For example, days A, A, B yield [header A, s1,
                                // s2, header B, s3]. Grouping is per page, so each page starts
                                // with a header even if its first day matches the last item of the
                                // previous page.
                                for (int i = 0; i < goldenStocks.size(); i++) {
                                    if (i == 0) {
                                        if (type == 2) {
                                            // Timestamps are treated as seconds and scaled to
                                            // milliseconds. The 1000L keeps the multiplication in
                                            // long arithmetic.
                                            list.add(new CommonTitleData(TimeUtils.getFormatDateString(goldenStocks.get(i).getCreate_time() * 1000L, format)));
                                        } else {
                                            list.add(new CommonTitleData(TimeUtils.getFormatDateString(goldenStocks.get(i).getPosi_stat_update_time() * 1000L, format)));
                                        }
                                        list.add(goldenStocks.get(i));
                                    } else {
                                        if (isSameTimeWithPrev(goldenStocks.get(i), goldenStocks.get(i - 1))) {

                                            list.add(goldenStocks.get(i));
                                        } else {
                                            if (type == 2) {
                                                list.add(new CommonTitleData(TimeUtils.getFormatDateString(goldenStocks.get(i).getCreate_time() * 1000L, format)));
                                            } else {
                                                list.add(new CommonTitleData(TimeUtils.getFormatDateString(goldenStocks.get(i).getPosi_stat_update_time() * 1000L, format)));
                                            }
                                            list.add(goldenStocks.get(i));
                                        }
                                    }
                                }
                                fireFetchEpgDetailSuccess(list, isPullToRefresh, hasMore);
                            } else {
                                // A missing or empty data array on code 200 is reported as a
                                // failure, which is how paging past the last page ends.
                                fireFetchEpgDetailFailed("没有数据");
                            }
                        } else {
                            fireFetchEpgDetailFailed(resultEntity.getMessage());
                        }
                    } else {
                        fireFetchEpgDetailFailed("抱歉，数据出问题啦！");
                    }
                } else {
                    Logging.i("Mytag", "没有返回任何数据");
                    fireFetchEpgDetailFailed("数据获取失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the exception's class name reaches observers as the message.
                fireFetchEpgDetailFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Compares formatted day strings rather than raw timestamps, so two stocks on the same day
     * match even when their seconds differ. The field it compares follows type, exactly as the
     * headers do.
     */
    private boolean isSameTimeWithPrev(LiveGoldenStockEntity nowStock, LiveGoldenStockEntity prevStock) {
        if (type == 2) {
            return TextUtils.equals(TimeUtils.getFormatDateString(nowStock.getCreate_time() * 1000L, format), TimeUtils.getFormatDateString(prevStock.getCreate_time() * 1000L, format));
        } else {
            return TextUtils.equals(TimeUtils.getFormatDateString(nowStock.getPosi_stat_update_time() * 1000L, format), TimeUtils.getFormatDateString(prevStock.getPosi_stat_update_time() * 1000L, format));
        }
    }

    /**
     * Delivers the grouped page to every observer from getObservers(), together with the refresh
     * flag and the hasMore decision.
     */
    private void fireFetchEpgDetailSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore) {
        for (LiveGoldenStockObserver o : getObservers()) {
            o.onGoldenStockSuccess(list, isPullToRefresh, hasMore);
        }
    }

    /**
     * Every failure path of fetchGoldenStockData funnels through here with a short message.
     */
    private void fireFetchEpgDetailFailed(String msg) {
        for (LiveGoldenStockObserver o : getObservers()) {
            o.onGoldenStockFailed(msg);
        }
    }

    /**
     * 跳转到金股推荐页（已完成页面）
     */
    public void goToFinishedStockActivity(String serviceId) {
        // The service id travels as the data of a RouterParamEntity. It is serialised to JSON and
        // appended as the param query value of the router URL.
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        routerParamEntity.setData(serviceId);
        URLRouter.from(Utils.getContext()).jump("ihayner://livefinishedgoldenstockactivity:10081?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
    }
}
