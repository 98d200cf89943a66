/*
 * Binds the headline-news view to its presenter: first-page and load-more results have separate
 * callbacks, both sharing one failure callback.
 */
package com.jalrovel.mvp.contract;

import com.valleno.domain.dto.FHData;
import com.jalrovel.mvp.BasePresenter;
import com.jalrovel.mvp.BaseView;

import java.util.List;

/**
 * 资讯--> 要闻
 * View 和 Presenter 的接口契约
 */
public interface YaoWenContract {

    interface View extends BaseView<Presenter> {

        void onFetchNewDataSuccess(List<FHData> result, boolean isPullToRefresh, boolean hasMore);

        void onFetchMoreDataSuccess(List<FHData> result, boolean isPullToRefresh, boolean hasMore);

        void onFetchDataFailed(String errorMsg);

    }

    /**
     * Adds nothing to BasePresenter.
     */
    interface Presenter extends BasePresenter {

    }
}
