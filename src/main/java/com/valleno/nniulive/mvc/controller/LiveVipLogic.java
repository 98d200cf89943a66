/*
 * Loads the VIP service page for a classroom and flattens its sections into one list for
 * observers. A CommonTitleData header goes before each non-empty section, in this order: golden
 * stock, practical course lessons, system course lessons, then report. Each fetch also records the
 * response's VIP service id in a public field. It derives a purchase status code from the product
 * buy status: 1 by default, 0 when bought and expired, 2 when bought and not expired. The status,
 * the page URL and the product price and buy-status entities reach observers through
 * ForeTask-wrapped success or failure notifications. An empty list still counts as success unless
 * the status is 2.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.live.live2.viplive.ProductBuyStatusEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductPriceEntity;
import com.valleno.domain.dto.live.live2.viptab.VIPPageDataEntity;
import com.valleno.domain.dto.live.live2.viptab.VIPPageResultEntity;
import com.valleno.nniulive.mvc.observer.LiveVipObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveVipLogic extends BaseLogic<LiveVipObserver> {
    /**
     * Overwritten by any response whose code is 200 or whose data is non-null; otherwise it keeps
     * the value from an earlier fetch.
     */
    public String vipServiceId;

    public static LiveVipLogic getInstance() {
        return Singlton.getInstance(LiveVipLogic.class);
    }

    public LiveVipLogic() {
    }

    public void fetchVipServiceData(String classroom_id) {
        String requestUrl = VallenoCommonApiConstants.API_VIP_SERVICE + classroom_id + "/purchase?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // The access token is masked before the URL is logged
        Logging.i("Mytag", "vip服务tab页接口:" + requestUrl.replace("access_token=" + SignInLogic.getInstance().getAccessTokenFromCache(), "access_token=***"));

        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            // Lives in the anonymous callback, so each fetch starts again at 1. Only the 200-code
            // path can change it, which means every failure path except the empty-list one reports
            // 1.
            int buy_statues = 1;

            public void onSuccess(String s, Call call, Response response) {
                if (s != null && !TextUtils.equals("", s)) {
                    VIPPageResultEntity resultEntity = null;
                    // The try also covers reading getData(). A null entity, or null data on a 200
                    // code, throws, is caught and returns, so no observer is notified for that response.
                    try {
                        resultEntity = ParseJackson
                                .parseStringToObject(s, VIPPageResultEntity.class);
                        // The test is an OR, so a response with a non-200 code but non-null data
                        // still stores its vip_ser_id before falling through to the failure
                        // branch.
                        if (resultEntity.getCode() == 200 || resultEntity.getData() != null) {
                            LiveVipLogic.this.vipServiceId = resultEntity.getData().getVip_ser_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logging.i("Mytag", "解析异常：" + e.getMessage());
                        return;
                    }
                    ProductPriceEntity productPriceEntity = null;
                    ProductBuyStatusEntity productBuyStatusEntity = null;
                    // On a non-200 code the two product entities are still null when the failure
                    // is reported.
                    if (resultEntity.getCode() == 200) {
                        VIPPageDataEntity dataEntity = resultEntity.getData();
                        // An untyped list, because headers and entries of several different types
                        // share it.
                        List dataList = new ArrayList();
                        // Example: 2 golden stocks, no practical lessons, 3 system lessons and no
                        // report give [header, stock, stock, header, lesson, lesson, lesson], 7
                        // items.
                        if (dataEntity.getGolden_stock() != null && dataEntity.getGolden_stock().size() != 0) {
                            dataList.add(new CommonTitleData("课程金股"));
                            dataList.addAll(dataEntity.getGolden_stock());
                        }

                        // One variable is reused for both course sections. Each section is checked
                        // for a null container before its lesson list is read.
                        List practocals;
                        if (dataEntity.getPractical_course() != null) {
                            practocals = dataEntity.getPractical_course().getCourse_lessons();
                            if (practocals != null && practocals.size() != 0) {
                                dataList.add(new CommonTitleData("实战课程"));
                                dataList.addAll(practocals);
                            }
                        }

                        if (dataEntity.getSystem_course() != null) {
                            practocals = dataEntity.getSystem_course().getCourse_lessons();
                            if (practocals != null && practocals.size() != 0) {
                                dataList.add(new CommonTitleData("系统课程"));
                                dataList.addAll(practocals);
                            }
                        }

                        List report = dataEntity.getReport();
                        if (report != null && report.size() != 0) {
                            dataList.add(new CommonTitleData("内参"));
                            dataList.addAll(report);
                        }

                        // Both product entities come from the same data block and are sent with
                        // success and with the later failure cases alike.
                        productPriceEntity = resultEntity.getData().getProduct_price();
                        productBuyStatusEntity = resultEntity.getData().getProduct_buy_status();
                        // Mapping: isBuy 1 with isExpire 1 gives 0, and isBuy 1 with isExpire 0
                        // gives 2. Any other combination, including isBuy 0 or an isExpire outside
                        // 0 and 1, keeps the default 1.
                        if (productBuyStatusEntity.getIsBuy() == 1) {
                            if (productBuyStatusEntity.getIsExpire() == 1) {
                                this.buy_statues = 0;
                            } else if (productBuyStatusEntity.getIsExpire() == 0) {
                                this.buy_statues = 2;
                            }
                        }

                        // Non-empty content is always a success, whatever the status.
                        if (dataList != null && dataList.size() != 0) {
                            fireVipServiceDataSuccess(dataList, this.buy_statues, resultEntity.getData().getPage_url(), productPriceEntity, productBuyStatusEntity);
                        } else {
                            // With no content, status 0 or 1 still goes to observers as a success
                            // with an empty list. Only status 2 becomes a no-data failure.
                            if (this.buy_statues == 0 || this.buy_statues == 1) {
                                fireVipServiceDataSuccess(dataList, this.buy_statues, resultEntity.getData().getPage_url(), productPriceEntity, productBuyStatusEntity);
                                return;
                            }

                            fireVipServiceDatafailed("没有数据", this.buy_statues, productPriceEntity, productBuyStatusEntity);
                        }
                    } else {
                        fireVipServiceDatafailed(resultEntity.getMessage(), this.buy_statues, productPriceEntity, productBuyStatusEntity);
                    }

                } else {
                    Logging.i("Mytag", "没有返回任何数据");
                    // An empty body reports status 1 and null product entities, and leaves
                    // vipServiceId untouched.
                    fireVipServiceDatafailed("数据获取失败", this.buy_statues, (ProductPriceEntity) null, (ProductBuyStatusEntity) null);
                }
            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error reports status 1, since the success path never ran for this
                // callback.
                fireVipServiceDatafailed(e.getClass().getName(), this.buy_statues, (ProductPriceEntity) null, (ProductBuyStatusEntity) null);
            }
        });
    }

    /**
     * The list mixes CommonTitleData headers with section entries in the order they were built.
     * The parameters are final so the ForeTask's onFore can capture them.
     */
    private void fireVipServiceDataSuccess(final List<Object> dataList, final int buy_statues,
                                           final String pageUrl,
                                           final ProductPriceEntity productPriceEntity,
                                           final ProductBuyStatusEntity productBuyStatusEntity) {
        new ForeTask(true) {
            public void onFore() {
                Iterator iterator = LiveVipLogic.this.getObservers().iterator();

                while (iterator.hasNext()) {
                    LiveVipObserver observer = (LiveVipObserver) iterator.next();
                    observer.onFetchVipServiceDataSuccess(dataList, buy_statues, pageUrl, productPriceEntity, productBuyStatusEntity);
                }

            }
        };
    }

    /**
     * Carries the status and product entities even on failure, so observers receive purchase state
     * alongside the message.
     */
    private void fireVipServiceDatafailed(final String errorMsg, final int buy_statues,
                                          final ProductPriceEntity productPriceEntity,
                                          final ProductBuyStatusEntity productBuyStatusEntity) {
        new ForeTask(true) {
            public void onFore() {
                Iterator iterator = LiveVipLogic.this.getObservers().iterator();

                while (iterator.hasNext()) {
                    LiveVipObserver observer = (LiveVipObserver) iterator.next();
                    observer.onFetchVipServiceDataFailed(errorMsg, buy_statues, productPriceEntity, productBuyStatusEntity);
                }

            }
        };
    }
}
