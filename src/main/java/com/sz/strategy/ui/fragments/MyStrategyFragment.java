/*
 * Shows the user's strategy list in a BoxFragment whose adapter picks a view binder by the class
 * of each result object. The fragment registers as an observer of the MyStrategyLogic singleton,
 * starts a refresh on creation, and each pull-to-refresh resets the page and asks the logic to
 * fetch. The logic answers through one of three observer callbacks: success, no data or failure.
 * Each callback ends the refresh indicator.
 */
package com.sz.strategy.ui.fragments;

import com.eldevio.uibox.api.OnRefreshListener;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.domain.NoPrivilegesData;
import com.valleno.common.nniu.domain.OneTitleData;
import com.valleno.common.nniu.domain.SpaceData;
import com.valleno.common.nniu.viewbinder.NoPrivilegesViewBinder;
import com.valleno.common.nniu.viewbinder.OneTitleViewBinder;
import com.valleno.common.nniu.viewbinder.SpaceViewBinder;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.domain.LiangHuaJinGuData;
import com.sz.strategy.domain.OperateList;
import com.sz.strategy.domain.ZhiXuanZuheData;
import com.sz.strategy.domain.ZunXiangCaoPanListData;
import com.sz.strategy.mvc.logic.MyStrategyLogic;
import com.sz.strategy.mvc.observer.MyStrategyObserver;
import com.sz.strategy.ui.adapter.viewbinder.StrategyLiangHuaJinGuViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZhiXuanZuHeViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewBinder2;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewListBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanListViewBinder;

import java.util.List;

public class MyStrategyFragment extends BoxFragment implements MyStrategyObserver {

    /**
     * The observer is added here and dropped in removeObserver, so callbacks from the shared
     * singleton reach only a fragment that is still registered.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        MyStrategyLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MyStrategyLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Each data class is mapped to a view binder, and the mixed List<Object> from the logic is
        // drawn row by row by matching each element's class. The constructor flags and counts are
        // passed on to the binders unchanged.
        mBoxAdapter.register(LiangHuaJinGuData.class, new StrategyLiangHuaJinGuViewBinder(false, false, true))
                .register(ZhiXuanZuheData.class, new StrategyZhiXuanZuHeViewBinder(true))
                .register(ZunXiangCaoPanListData.class, new ZunXiangCaoPanListViewBinder(false, true, false, 3))
                .register(OneTitleData.class, new OneTitleViewBinder())
                .register(NoPrivilegesData.class, new NoPrivilegesViewBinder())
                .register(OperateList.class, new StrategyZunXiangCaoPanViewBinder2(3))
                .register(GoldstockListList.class, new StrategyZunXiangCaoPanViewListBinder())
                .register(SpaceData.class, new SpaceViewBinder())
                .register(OneTitleData.class, new OneTitleViewBinder())
                .register(CommonTitleData.class, new StrategyTitleViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        // Load-more is disabled because the list is fetched in one request, and setRefreshing puts
        // the box into its refreshing state when the screen first loads.
        mUIBox.enableLoadMore(false).setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onFetchMyStrategySuccess replace the adapter contents instead of
                // appending to them.
                mCurPage = 1;
                MyStrategyLogic.getInstance().fetchMyStrategyList();
            }
        });
    }

    @Override
    public void onFetchMyStrategySuccess(List<Object> result) {
        showContentView();
        // Page 1 replaces the list; any other page appends.
        if (mCurPage == 1) {
            mBoxAdapter.refresh(result);
        } else {
            mBoxAdapter.loadMore(result);
        }
        // A result shorter than mPageSize is treated as the last page; with a page size of 20, a
        // result of 7 items turns load-more off.
        if (result.size() < mPageSize) {
            mUIBox.enableLoadMore(false);
        }
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchMyStrategyNoData() {
        showEmptyView();
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchMyStrategyFailed(String errorMsg) {
        // smartIdentifyError chooses the error view, and the refresh indicator is still stopped
        // afterwards so it does not keep spinning.
        smartIdentifyError();
        mUIBox.onRefreshComplete();
    }
}
