/*
 * Connects the news view to XinWenDataLogic. setStockId should run before any fetch, because both
 * fetch methods pass the stored stock, which is null until set. Each success stores the server's
 * hasMore flag and forwards the list to the matching view callback. Each failure clears hasMore,
 * so fetchMoreData makes no request until fetchNewData succeeds again with hasMore true.
 */
package com.jalrovel.mvp.presenter;

import com.valleno.baseplatform.core.log.Logging;
import com.jalrovel.model.xinwen.XinWenEntity;
import com.jalrovel.mvc.controller.XinWenDataLogic;
import com.jalrovel.mvp.contract.XinWenContract;

import java.util.List;

/**
 * 资讯 --> 新闻 <br>
 * XinWenPresenter <br>
 * 是资讯--> 新闻 的Mvp框架模式中的 P层 Presenter
 */

public class XinWenPresenter implements XinWenContract.Presenter {

    private XinWenContract.View xinWenView;
    private XinWenDataLogic mXinWenDataLogic;
    private String stock;
    /**
     * Starts false, so calling fetchMoreData before any successful fetchNewData fails at once
     * without a request.
     */
    private boolean hasMore = false;


    public XinWenPresenter(XinWenContract.View xinWenView) {
        this.xinWenView = xinWenView;
        this.mXinWenDataLogic = new XinWenDataLogic();
    }


    @Override
    public void setStockId(String stock) {
        this.stock = stock;
        Logging.e("xinwen", "setStockId stock：" + stock);
    }

    @Override
    public void fetchNewData() {
        Logging.e("xinwen", "fetchNewData stock：" + stock);
        mXinWenDataLogic.fetchXinWenDataFromServer(stock, new XinWenDataLogic.XinWenDataCallback() {
            @Override
            public void onFetchDataSuccess(List<XinWenEntity> list, boolean isPullToRefresh, boolean hasMore) {
                // Qualified with the outer class because the callback parameter of the same name
                // shadows the field.
                XinWenPresenter.this.hasMore = hasMore;
                xinWenView.onFetchNewDataSuccess(list, isPullToRefresh, hasMore);
            }

            @Override
            public void onFetchDataFiled(String errorMsg) {
                XinWenPresenter.this.hasMore = false;
                xinWenView.onFetchDataFailed(errorMsg);
            }
        });

    }

    @Override
    public void fetchMoreData() {
        if (hasMore) {
            mXinWenDataLogic.loadMoreDataFromServer(stock, new XinWenDataLogic.XinWenDataCallback() {
                @Override
                public void onFetchDataSuccess(List<XinWenEntity> list, boolean isPullToRefresh, boolean hasMore) {
                    XinWenPresenter.this.hasMore = hasMore;
                    xinWenView.onFetchMoreDataSuccess(list, isPullToRefresh, hasMore);
                }

                @Override
                public void onFetchDataFiled(String errorMsg) {
                    XinWenPresenter.this.hasMore = false;
                    xinWenView.onFetchDataFailed(errorMsg);
                }
            });
        } else {
            // End of list goes through the failure callback with a fixed message, so the view gets
            // no success call.
            xinWenView.onFetchDataFailed("没有更多新闻数据了");
        }
    }

    /**
     * Does nothing; callbacks already in flight keep their reference to the view and still call
     * it.
     */
    @Override
    public void destroy() {

    }
}
