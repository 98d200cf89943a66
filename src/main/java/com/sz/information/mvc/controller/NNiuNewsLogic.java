/*
 * Loads a page of news for the stocks on the user's watch list. fetchNNiuNews first reads every
 * OptionStock row in onBack of a BackForeTask and turns each stock code into the form the API
 * expects. Then, in onFore, it sends those codes with the page number and page size as a JSON
 * POST. The parsed reply reaches observers as a page of news, an empty event or a failure message.
 * The load-more flag depends only on whether the page number is above 1.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.quation.OptionStock;
import com.sz.information.domain.NNiuNewsRequestEntity;
import com.sz.information.domain.NNiuResultEntity;
import com.sz.information.mvc.observer.NNiuNewsObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:快讯Controller
 */
public class NNiuNewsLogic extends BaseLogic<NNiuNewsObserver> {
    private boolean isLoadMore;

    public static NNiuNewsLogic getInstance() {
        return Singlton.getInstance(NNiuNewsLogic.class);
    }

    /**
     * Example: curPage 1 gives a first-page load with isLoadMore false, and curPage 3 gives true.
     * A page of 0 or below also counts as a first page.
     */
    public void fetchNNiuNews(final int curPage, final int pageSize) {
        isLoadMore = false;
        if (curPage > 1) {
            isLoadMore = true;
        }
        final NNiuNewsRequestEntity requestEntity = new NNiuNewsRequestEntity();

        // Filled in onBack and read in onFore, so it is complete before the request entity gets
        // it. An empty watch list still sends a request, with an empty stocks list.
        final List<String> list = new ArrayList<>();
        new BackForeTask(true){

            @Override
            public void onBack(){


                QueryBuilder<OptionStock> queryBuilder ;

                queryBuilder = VallenoDaoFactory.getOptionDao().queryBuilder();

                List<OptionStock> optionStockList = queryBuilder.list();

                // 自选股代码转换为接口所需格式：SH前缀换为100，SZ前缀换为200
                for (OptionStock stock : optionStockList) {
                    // Example: sh600000 becomes SH600000 and then 100600000. replace acts on every
                    // occurrence in the code, not only on a leading prefix.
                    String stockCode = stock.getStockCode().toUpperCase().replace("SH", "100")
                            .replace("SZ", "200");

                    list.add(stockCode);
                }
            }

            @Override
            public void onFore(){
                fetchNNiuNews();
            }

            private void fetchNNiuNews() {

                requestEntity.setStocks(list);
                requestEntity.setPageOn(curPage);
                requestEntity.setPageSize(pageSize);
                // Copied into a final local so the anonymous callback can read it; it is worked
                // out from this call's curPage.
                final boolean finalIsLoadMore = curPage > 1;
                // ParseJackson turns the request entity into JSON, which upJson sends as the POST
                // body.
                NetworkEngine.post(VallenoCommonApiConstants.API_READ_LIST)
                        .upJson(ParseJackson.parseObjectToLightString(requestEntity))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                NNiuResultEntity resultEntity = ParseJackson.parseStringToObject(s, NNiuResultEntity.class);
                                if (null != resultEntity
                                        && resultEntity.getCode() == 200
                                        && null != resultEntity.getData()) {
                                    // A reply with code 200 but no news items goes through the
                                    // empty event rather than as a failure, so observers can tell
                                    // no news from an error.
                                    if (resultEntity.getData().getNews().size() > 0) {
                                        fireFetchNNiuNewsSuccess(resultEntity.getData().getNews(), finalIsLoadMore);
                                    } else {
                                        fireNNiuNewsEmpty();
                                    }
                                } else {
                                    // A parse failure, a code other than 200 or a missing data
                                    // object lands here, and shares this message with network
                                    // errors.
                                    fireFetchNNiuNewsFailed("请求失败，请重试");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                fireFetchNNiuNewsFailed("请求失败，请重试");
                            }
                        });
            }
        };

    }

    /**
     * 获取快讯结果成功，数据分发
     */
    private void fireFetchNNiuNewsSuccess(List<NNiuResultEntity.DataBean.NewsBean> newsBeanList, boolean isLoadMore) {
        // Observers are called directly on the thread that runs the StringCallback, with the flag
        // taken from this call's page number.
        for (NNiuNewsObserver observer : getObservers()) {
            observer.onFetchNNiuNewsSuccess(newsBeanList, isLoadMore);
        }
    }

    private void fireNNiuNewsEmpty() {
        for (NNiuNewsObserver observer : getObservers()) {
            observer.onNNiuNewsEmpty();
        }
    }

    private void fireFetchNNiuNewsFailed(String errorMsg) {
        for (NNiuNewsObserver observer : getObservers()) {
            observer.onFetchNNiuNewsFailed(errorMsg);
        }

    }
}
