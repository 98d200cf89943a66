package com.jalrovel.mvp.contract;

import com.jalrovel.model.xinwen.XinWenEntity;
import com.jalrovel.mvp.BasePresenter;
import com.jalrovel.mvp.BaseView;

import java.util.List;

/**
 * 资讯--> 新闻
 * P 和 V 的契约接口
 */
public interface XinWenContract {

    /**
     * Fresh and load-more results come through separate callbacks, but both kinds of failure share
     * onFetchDataFailed.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 拉取最新数据并成功
         *
         * @param result          最新拉取的数据
         * @param isPullToRefresh 是否是下拉刷新获取的数据
         * @param hasMore         是否有更多数据
         */
        void onFetchNewDataSuccess(List<XinWenEntity> result, boolean isPullToRefresh, boolean hasMore);

        /**
         * 加载更多数据并成功
         *
         * @param result          最新拉取的数据
         * @param isPullToRefresh 是否是下拉刷新获取的数据
         * @param hasMore         是否有更多数据
         */
        void onFetchMoreDataSuccess(List<XinWenEntity> result, boolean isPullToRefresh, boolean hasMore);

        /**
         * 拉取最新数据或则加载更多数据失败
         * @param errorMsg 错误信息
         */
        void onFetchDataFailed(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        /**
         * The stock id used by both fetchNewData and fetchMoreData, so set it before either is
         * called.
         */
        void setStockId(String stock);
    }
}
