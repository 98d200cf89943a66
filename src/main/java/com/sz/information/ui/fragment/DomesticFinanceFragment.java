/*
 * Shows a paged domestic finance news list and opens each item as a web page. On start it asks the
 * DomesticFinanceLogic singleton for cached data, while pull-to-refresh and load-more ask it for
 * fresh data with a flag telling which one. Results return through the observer callbacks, which
 * either replace or extend the adapter's list and turn load-more off when the logic reports no
 * further pages.
 */
package com.sz.information.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.sz.information.adapter.DomesticFinanceAdapter;
import com.sz.information.domain.DFData;
import com.sz.information.domain.DomesticFinanceResultEntity;
import com.sz.information.mvc.controller.DomesticFinanceLogic;
import com.sz.information.mvc.observer.DomesticFinanceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内财经列表Fragment
 */
public class DomesticFinanceFragment extends BaseListFragment implements DomesticFinanceObserver{

    private DomesticFinanceAdapter mDomesticFinanceAdapter;

    @Override
    public void addObserver() {
        super.addObserver();
        DomesticFinanceLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        // Unregisters from the logic singleton before the base class cleanup, the reverse of the
        // order in addObserver.
        DomesticFinanceLogic.getInstance().removeObserver(this);
        super.removeObserver();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mDomesticFinanceAdapter = new DomesticFinanceAdapter();
        mUIRecyclerLayout.setAdapter(mDomesticFinanceAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        // The refreshing state set here is ended by onRefreshComplete in either callback.
        mUIRecyclerLayout.setRefreshing();
        //读取缓存数据
        DomesticFinanceLogic.getInstance().fetchDomesticFromCache();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull refresh turns load-more back on, since an earlier end-of-data result may
                // have turned it off.
                mUIRecyclerLayout.enableLoadMore(true);
                // true marks a pull refresh, so the success callback replaces the list instead of
                // appending to it.
                DomesticFinanceLogic.getInstance().fetchDomesticFinanceData(true);
            }

            @Override
            public void onLoadMore() {
                DomesticFinanceLogic.getInstance().fetchDomesticFinanceData(false);
            }
        });

        mDomesticFinanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list; the item's URL opens in a web
                // page titled with the section name.
                DFData dfData =  mDomesticFinanceAdapter.getDataList().get(position);
                UIHelper.gotoWebActivity((Activity) mContext, "国内财经", dfData.getUrl());
            }
        });
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // A retry from the error state reloads from the cache, as initData does.
        DomesticFinanceLogic.getInstance().fetchDomesticFromCache();
    }

    @Override
    public void onDomesticFinanceDataSuccess(DomesticFinanceResultEntity domesticFinanceResultEntity,
                                             boolean isPullToRefresh, boolean hasMore) {
        if (isPullToRefresh) {
            mDomesticFinanceAdapter.clearAll();
            mDomesticFinanceAdapter.refresh(domesticFinanceResultEntity.getResult().getData());
        } else {
            // Load-more builds a new list of the existing items followed by the new ones; for
            // example 20 shown and 20 received gives 40 passed to refresh.
            List<DFData> dataList = new ArrayList<>();
            dataList.addAll(mDomesticFinanceAdapter.getDataList());
            dataList.addAll(domesticFinanceResultEntity.getResult().getData());
            mDomesticFinanceAdapter.refresh(dataList);
        }
        /** 根据是否有更多数据设置是否有更多页 */
        if (!hasMore) {
            ToastUtils.showShortToast(mContext, "无更多数据了");
            mUIRecyclerLayout.enableLoadMore(false);
        }

        onRefreshComplete();
    }

    /**
     * A failure only ends the refreshing state; the list already shown is kept.
     */
    @Override
    public void onDomesticFinanceDataFailed(String errorMsg) {
        /** 刷新完成 */
        onRefreshComplete();
    }
}
