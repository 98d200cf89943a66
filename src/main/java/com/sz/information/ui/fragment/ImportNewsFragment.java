/*
 * Shows the important-news list, where banner rows and FHData rows are each drawn by their own
 * registered view binder. A refresh starts the banner request and the first-page news request
 * together. The banner result is handed to ImportNewsLogic rather than shown directly, and the
 * list shown always comes from ImportNewsLogic's success callback. Load-more passes only the page
 * size, so any paging position is kept by ImportNewsLogic.
 */
package com.sz.information.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.common.nniu.viewbinder.BannerViewBinder;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.sz.information.adapter.viewbinder.ImportNewsViewBinder;
import com.sz.information.mvc.controller.ImportNewsLogic;
import com.sz.information.mvc.observer.ImportNewsObserver;

import java.util.List;

/**
 * 要闻
 */

public class ImportNewsFragment extends BoxFragment implements ImageSwitcherObserver, ImportNewsObserver {
    /**
     * Banner source owned by this fragment, separate from ImportNewsLogic's shared instance.
     */
    private ImageSwitcherLogic mBannerLogic = new ImageSwitcherLogic();
    private final int size = 20;

    @Override
    public void addObserver() {
        super.addObserver();
        ImportNewsLogic.getInstance().addObserver(this);
        mBannerLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ImportNewsLogic.getInstance().removeObserver(this);
        mBannerLogic.removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(true).enablePullToRefresh(true);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(BannersBean.class, new BannerViewBinder())
                .register(FHData.class, new ImportNewsViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The two requests run independently; the news request passes an empty id, the
                // same value FinanceHeadlinesFragment uses for its first page.
                mBannerLogic.fetchDataFromServer(3);
                ImportNewsLogic.getInstance().fetchDataFromServer(size, "");
            }

            @Override
            public void onLoadMore() {
                ImportNewsLogic.getInstance().fetchLoadDataFromServer(size);
            }
        });
    }

    @Override
    public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
        ImportNewsLogic.getInstance().setBannerData(result);
    }

    /**
     * A banner failure shows the error state but does not end the refresh indicator;
     * onRefreshComplete runs only in the news callbacks.
     */
    @Override
    public void onFetchBannerDataFailed(String errorMsg) {
        smartIdentifyError();
    }

    @Override
    public void onFetchImportNewsSuccess(List<Object> result) {
        // Each success replaces the adapter's contents with the given list, which may hold both
        // banner and FHData items.
        mBoxAdapter.refresh(result);
        onRefreshComplete();
    }

    @Override
    public void onFetchImportNewsFailed(String msg) {
        smartIdentifyError();
        onRefreshComplete();
    }
}
