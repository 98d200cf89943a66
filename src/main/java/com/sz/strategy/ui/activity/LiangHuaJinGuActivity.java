/*
 * Shows the quantitative gold-stock list with pull to refresh and paged loading of 20 rows per
 * request. mCurPage is the page counter shared by the listeners and callbacks: refresh resets it
 * to 1, load more advances it, and the failure callback rolls it back. Results reach this screen
 * through LiangHuaJinGuObserver once addObserver registers it with the singleton
 * LiangHuaJinGuLogic. The success callback receives an isRefresh flag and uses it to either
 * replace or append rows, and its hasNext flag switches load more on or off.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.itemdecoration.VerticalDividerItemDecoration;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.sz.strategy.R;
import com.sz.strategy.domain.LiangHuaJinGuData;
import com.sz.strategy.mvc.logic.LiangHuaJinGuLogic;
import com.sz.strategy.mvc.observer.LiangHuaJinGuObserver;
import com.sz.strategy.ui.adapter.viewbinder.StrategyLiangHuaJinGuViewBinder;

import java.util.List;

public class LiangHuaJinGuActivity extends BoxActivity implements LiangHuaJinGuObserver {
    /**
     * 1-based number of the page last requested.
     */
    private int mCurPage = 1;
    /**
     * Rows requested per page; nothing in this class changes it.
     */
    private int mPageSize = 20;

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        LiangHuaJinGuLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        LiangHuaJinGuLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Load more starts off and is switched on only when a response reports a next page.
        mUIBox.enableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setBackgroundColor(Color.WHITE);
        mUIToolBar.setTitle("量化金股");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        // Draws a light grey divider 0.6666667 dp thick, inset by 43/3, about 14.33 dp, on both
        // sides.
        mUIBox.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#FFE5E5E5"))
                .size(DensityUtil.dip2px(mContext, 0.6666667f))
                .margin(DensityUtil.dip2px(mContext, 43.0f / 3.0f), DensityUtil.dip2px(mContext, 43.0f / 3.0f))
                .build());
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(LiangHuaJinGuData.class, new StrategyLiangHuaJinGuViewBinder(true, true));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so a refresh asks for page 1 even after several pages
                // were loaded.
                mCurPage = 1;
                LiangHuaJinGuLogic.getInstance().fetchLiangHuaJinGu(true, mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request and is restored by the failure
                // handler if the request fails.
                mCurPage++;
                LiangHuaJinGuLogic.getInstance().fetchLiangHuaJinGu(false, mCurPage, mPageSize);
            }
        });
    }


    @Override
    public void onFetchLiangHuaJinGuSuccess(List<LiangHuaJinGuData> result, boolean isRefresh, boolean hasNext) {
        // The empty view needs this page to be empty, and for load more also the rows already
        // shown. The adapter list is read before this response is applied.
        if (result.size() == 0 && (isRefresh || mBoxAdapter.getDataList().size() == 0)) {
            showEmptyView();
        } else {
            showContentView();
        }

        //服务端返回无下一页
        if (hasNext) {
            // With hasNext false load more is turned off, so no request goes past the last page.
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }

        // Refresh replaces all rows while load more appends this page; for example 20 rows shown
        // plus a second page of 5 gives 25.
        if (isRefresh) {
            mBoxAdapter.refresh(result);
        } else {
            mBoxAdapter.loadMore(result);
        }
        // Closes the indicator after both refresh and load more.
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchLiangHuaJinGuFailed(String errorMsg) {
        // Undoes the increment made in onLoadMore so the next load more asks for the same page
        // again; a failed page 3 leaves the counter at 2, and a failed refresh leaves it at 1.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
    }
}
