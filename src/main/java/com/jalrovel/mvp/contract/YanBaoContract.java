package com.jalrovel.mvp.contract;

import com.jalrovel.model.yangbao.PingJiTongJiEntity;
import com.jalrovel.model.yangbao.YanBaoEntity;
import com.jalrovel.model.yangbao.YingLiYuCeEntity;
import com.jalrovel.mvp.BasePresenter;
import com.jalrovel.mvp.BaseView;

import java.util.List;

/**
 * 资讯-->研报
 * P 和 V 的契约接口
 */
public interface YanBaoContract {

    /**
     * Paged report list callbacks, plus separate success and failure pairs for rating statistics
     * and profit forecasts.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 拉取最新研报数据并请求成功时回调
         *
         * @param result          网络请求获取到的研报数据
         * @param isPullToRefresh 是否是下拉刷新出来的的数据
         * @param hasMore         是否还有更多的数据
         */
        void onFetchNewDataSuccess(List<YanBaoEntity> result, boolean isPullToRefresh, boolean hasMore);

        /**
         * 加载下拉研报数据并请求成功时回调
         *
         * @param result          网络请求获取到的研报数据
         * @param isPullToRefresh 是否是上拉加载出来的的数据
         * @param hasMore         是否还有更多的数据
         */
        void onFetchMoreDataSuccess(List<YanBaoEntity> result, boolean isPullToRefresh, boolean hasMore);

        /**
         * 拉取最新研报数据或加载更多研报数据失败时回调
         *
         * @param errorMsg 错误信息
         */
        void onFetchDataFailed(String errorMsg);

        /**
         * 拉取评级统计数据并拉取成功时回调
         */
        void onFetchPingJiDataSuccess(PingJiTongJiEntity result);

        /**
         * 拉取评级统计数据但拉取失败时回调
         *
         * @param errorMsg 错误信息
         */
        void onFetchPingJiDataFailed(String errorMsg);

        /**
         * 拉取盈利预测数据并拉取成功时回调
         */
        void onFetchYingLiDataSuccess(YingLiYuCeEntity result);

        /**
         * 拉取盈利预测数据但拉取失败时回调
         *
         * @param errorMsg 错误信息
         */
        void onFetchYingLiDataFailed(String errorMsg);
    }

    /**
     * fetchPingJiData and fetchYingLiData are independent of the paged report list and have their
     * own View callbacks.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取评级统计数据
         *
         * @param period 周期
         */
        void fetchPingJiData(int period);

        /**
         * 获取盈利预测数据
         */
        void fetchYingLiData();

    }
}
