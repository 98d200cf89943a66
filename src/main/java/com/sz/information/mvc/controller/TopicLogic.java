/*
 * Fetches a paged list of topic entries over HTTP GET and pushes the result to TopicObserver
 * listeners. fetchTopicData puts the page number and size into the query string. On a good
 * response the package-visible list is replaced for page 1 or extended for later pages, and
 * notifyDataSetChanged then copies it to each observer. Failed parses, non-200 codes and network
 * errors all send the same retry message through the error fan-out.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.domain.NewsList;
import com.sz.information.domain.TopicListItem;
import com.sz.information.mvc.observer.TopicObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopicLogic extends BaseLogic<TopicObserver> {


    public static TopicLogic getInstance() {
        return Singlton.getInstance(TopicLogic.class);
    }

    /**
     * True when the last request was for page 2 or later; each request hands its callback a copy,
     * which chooses between appending and replacing.
     */
    private boolean isLoadMore;

    /***
     * 获取 专题 数据
     **/
    public void fetchTopicData(int curPage, int pageSize) {
        isLoadMore = false;
        if (curPage > 1)
            isLoadMore = true;
        // The final copy lets the callback choose between appending and replacing for this
        // request, independent of later calls.
        final boolean loadMore = isLoadMore;

        // For page 2 with size 20, the URL ends in ?pageOn=2&pageSize=20.
        NetworkEngine.get(VallenoCommonApiConstants.API_READ_THEME_LIST+ "?pageOn=" + curPage + "&pageSize=" + pageSize)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                TopicListItem resultEntity = ParseJackson.parseStringToObject(json, TopicListItem.class);
                // Requires a parsed result, code 200 and a data block; anything else is treated as
                // a failure and the list is kept.
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                    // A first page replaces the list even if it is empty; an empty later page only
                    // shows a toast and leaves the list as it was.
                    if (!loadMore || resultEntity.getData().getNewsList().size() > 0) {
                        if (loadMore)
                            list.addAll(resultEntity.getData().getNewsList());
                        else
                            list = resultEntity.getData().getNewsList();
                    } else {
                        ToastUtils.showShortToast(Utils.getContext(), "没有更多数据");
                    }
                    // Called on both branches, so observers get the current list again after an
                    // empty later page.
                    notifyDataSetChanged();
                } else {
                    fireFetchTopicError("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchTopicError("请求失败，请重试");
            }
        });

    }

    /**
     * Unlike the recommend logic, no empty check is made here, so an empty first page is still
     * delivered as success.
     */
    private void notifyDataSetChanged() {
        List<Object> data = new ArrayList<>();
        data.addAll(list);
        fireFetchTopicSuccess(data);
    }


    /**
     * Holds the topic entries gathered across pages; each page-1 response replaces it.
     */
    List<NewsList> list;

    /***
     * 映射 观察者
     */
    private void fireFetchTopicSuccess(List<Object> result) {
        for (TopicObserver logic : getObservers()) {
            logic.onFetchTopicSuccess(result);
        }
    }

    private void fireFetchTopicError(String msg) {
        for (TopicObserver logic : getObservers()) {
            logic.onFetchTopicFailed(msg);
        }
    }
}
