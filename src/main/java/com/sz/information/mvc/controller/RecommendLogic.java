/*
 * Loads a paged news feed for the stocks kept in the local option-stock table and pushes it to
 * RecommendObserver listeners. fetchNNiuNews first reads every stored stock code in a task's
 * onBack step and rewrites its exchange prefix, then onFore posts those codes with the page number
 * and size as JSON. The response either replaces or extends the shared dataList.
 * notifyDataSetChanged then flags one boundary item and hands a copy to each observer, while
 * failures go to the error fan-out instead.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.quation.OptionStock;
import com.sz.information.domain.NNiuNewsRequestEntity;
import com.sz.information.domain.NNiuResultEntity;
import com.sz.information.mvc.observer.RecommendObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

public class RecommendLogic extends BaseLogic<RecommendObserver> {


    public static RecommendLogic getInstance() {
        return Singlton.getInstance(RecommendLogic.class);
    }

    /**
     * True when the last request was for page 2 or later; each request hands its response callback
     * a copy, read to append rather than replace.
     */
    private boolean isLoadMore;

    /***
     * 获取牛牛新闻搜索 数据
     **/
    public void fetchNNiuNews(int curPage, int pageSize) {
        isLoadMore = false;
        if (curPage > 1)
            isLoadMore = true;
        // Copied into a final local so the response callback keeps this request's
        // append-or-replace mode even if another fetch changes the field before the reply arrives.
        final boolean loadMore = isLoadMore;
        final NNiuNewsRequestEntity requestEntity = new NNiuNewsRequestEntity();
        // Filled with converted codes in onBack and read in onFore, so the request body only
        // carries codes after the query step has run.
        final List<String> list = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                QueryBuilder<OptionStock> optionStockQueryBuilder = VallenoDaoFactory.getOptionDao().queryBuilder();
                List<OptionStock> optionStockList = optionStockQueryBuilder.list();
                for (OptionStock q : optionStockList) {
                    // Upper-cases the code, then swaps every SH for 100 and every SZ for 200; for
                    // example sh600000 becomes SH600000 and then 100600000. The replacement
                    // applies anywhere in the code, not only to the prefix.
                    list.add(q.getStockCode().toUpperCase().replace("SH", "100").replace("SZ", "200"));
                }
            }

            @Override
            public void onFore() {
                fetchNNiuNews();
            }

            private void fetchNNiuNews() {
                // Page number and size come from the enclosing call; the stock list is the one
                // built in onBack.
                requestEntity.setStocks(list);
                requestEntity.setPageOn(curPage);
                requestEntity.setPageSize(pageSize);

                PostRequest request = NetworkEngine.post(VallenoCommonApiConstants.API_READ_LIST);
                request.upJson(ParseJackson.parseObjectToLightString(requestEntity)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        NNiuResultEntity resultEntity = ParseJackson.parseStringToObject(json, NNiuResultEntity.class);
                        // A null parse, any code other than 200, or a missing data block is
                        // reported as a failure, and dataList is left unchanged.
                        if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                            // Page 1 always replaces the list, even with no items; a later page
                            // with no items keeps the list and shows a short toast instead of
                            // appending.
                            if (!loadMore || resultEntity.getData().getNews().size() > 0) {
                                if (loadMore)
                                    dataList.addAll(resultEntity.getData().getNews());
                                else
                                    dataList = resultEntity.getData().getNews();
                            } else {
                                ToastUtils.showShortToast(Utils.getContext(), "没有更多数据");
                            }

                            // Runs on both branches, so an empty later page still re-sends the
                            // current list to observers.
                            notifyDataSetChanged();
                        } else {
                            fireFetchRecommendError("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the base callback's error handling before observers are told of the
                        // failure.
                        super.onError(call, response, e);
                        fireFetchRecommendError("请求失败，请重试");
                    }
                });
            }
        };

    }

    /**
     * Marks the first item of type 1 that is directly followed by an item of type 0, and clears
     * the flag on every item before it; items after that point keep whatever flag they had. For
     * types [1,1,0,0], item 0 gets false, item 1 gets true and the loop stops. A null or empty
     * list returns before any observer is called.
     */
    private void notifyDataSetChanged() {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if ((i + 1) < dataList.size()) {
                if (dataList.get(i).getNewsType() == 1 && dataList.get(i + 1).getNewsType() == 0) {
                    dataList.get(i).setShowNoAboutView(true);
                    break;
                } else {
                    dataList.get(i).setShowNoAboutView(false);
                }
            } else {
                dataList.get(i).setShowNoAboutView(false);
            }
        }
        // Copied into a List<Object> because the observer callback takes untyped rows.
        List<Object> data = new ArrayList<>();
        data.addAll(dataList);
        fireFetchRecommendSuccess(data);
    }

    /***
     * 牛牛新闻搜索 数据
     **/
    private List<NNiuResultEntity.DataBean.NewsBean> dataList;

    /***
     * 映射 观察者
     */
    private void fireFetchRecommendSuccess(List<Object> result) {
        // Every registered observer receives the same list instance.
        for (RecommendObserver logic : getObservers()) {
            logic.onFetchRecommendSuccess(result);
        }
    }

    private void fireFetchRecommendError(String msg) {
        for (RecommendObserver logic : getObservers()) {
            logic.onFetchRecommendFailed(msg);
        }
    }
}
