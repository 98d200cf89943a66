/*
 * Shows a paged history list for the pool id passed in the router data, optionally narrowed to one
 * month picked in a year/month wheel. Pull-to-refresh and load-more both send a request through
 * the singleton LiangHuaJinGuHistoryLogic with the current page, size and month. The logic answers
 * through the observer callbacks at the end, where the page counter, empty state, load-more switch
 * and sticky headers are updated. The date popup must exist before initEvents attaches its
 * listener, so initView has to run first.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.itemdecoration.StickyHeaderDecoration;
import com.valleno.baseplatform.coreui.popupwindow.impl.DateWheelPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.LiangHuaJinGuHistoryData;
import com.sz.strategy.domain.ListTitle3Data;
import com.sz.strategy.mvc.logic.LiangHuaJinGuHistoryLogic;
import com.sz.strategy.mvc.observer.LiangHuaJinGuHistoryObserver;
import com.sz.strategy.ui.adapter.viewbinder.LiangHuaJinGuHistoryViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ListTitle3ViewBinder;

import java.util.HashMap;
import java.util.List;

public class LiangHuaJinGuHistoryActivity extends BoxActivity implements LiangHuaJinGuHistoryObserver{

    /**
     * Rebuilt after every successful fetch with the new header keys. It is kept in this field so
     * the previous one can be removed first; otherwise each fetch would stack one more header
     * decoration on the list.
     */
    StickyHeaderDecoration floatingItemDecoration;
    private String poolId;
    /**
     * onRefresh resets it to 1 and onLoadMore raises it before the request. The failure callback
     * lowers it again, but never below 1.
     */
    private int mCurPage;
    private int mPageSize = 20;
    /**
     * Month filter sent with every fetch. It stays empty until the user confirms a month in the
     * popup, and then holds the year followed by a two-digit month.
     */
    private String mDate = "";
    private DateWheelPopupWindow mWheelPopupWindow;

    @Override
    protected void initWithState() {
        // Keeps the loading state visible until the first callback arrives.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Subscribes this screen to the logic's callbacks. It is paired with the unsubscribe in
        // removeObserver.
        LiangHuaJinGuHistoryLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        LiangHuaJinGuHistoryLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.icon_calendar),17,17);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        mTitleLayout.setVisibility(View.VISIBLE);
        // Created here because initEvents attaches the wheel callback to it and the calendar
        // button shows it.
        mWheelPopupWindow = new DateWheelPopupWindow(this);
        // Only year and month are offered, and onOkClick ignores its day argument.
        mWheelPopupWindow.hideDay();
    }

    @Override
    public void initData() {
        super.initData();
        // The router data is the pool id that every history request carries.
        poolId = mRouterParamEntity.getData();
        mUIToolBar.setTitle("过往记录");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIBox.getRecyclerView().setHasFixedSize(true);
        mTitle1TV.setText("股票");
        mTitle2TV.setText("入选价");
        //请求数据
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The logic's result list mixes these three item types, and each is mapped to its own
        // binder.
        mBoxAdapter
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(ListTitle3Data.class, new ListTitle3ViewBinder())
                .register(LiangHuaJinGuHistoryData.class, new LiangHuaJinGuHistoryViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 with the current month filter.
                mCurPage = 1;
                LiangHuaJinGuHistoryLogic.getInstance().fetchLiangHuaJinGuHistory(poolId,mDate,mCurPage,mPageSize);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the logic is asked for the next page;
                // onFetchLhjgHistoryFailed undoes this step if the load fails.
                mCurPage++;
                LiangHuaJinGuHistoryLogic.getInstance().fetchLiangHuaJinGuHistory(poolId,mDate,mCurPage,mPageSize);
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWheelPopupWindow.showPopupWindow();
            }
        });

        mWheelPopupWindow.setWheelClickListener(new DateWheelPopupWindow.WheelCallback() {
            @Override
            public void onOkClick(String year, String month, String day) {
                // The month is zero-padded to two digits. Month "3" gives the year followed by
                // "03", while month "11" gives the year followed by "11". A non-numeric month
                // would throw NumberFormatException here.
                int mon = Integer.parseInt(month);
                if (mon < 10) {
                    mDate = year+"0"+mon;
                }else {
                    mDate = year+mon+"";
                }

                mWheelPopupWindow.dismiss();
                // Reuses the refresh path that initData uses for the first request, so the list
                // reloads from page 1 with the new month.
                mUIBox.setRefreshing();
            }

            @Override
            public void onCancelClick() {
                mWheelPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onFetchLhjgHistorySuccess(List<Object> objectList, HashMap<Integer, String> keys, boolean isRefresh, boolean hasNext) {
        // The empty view appears only when a refresh returns nothing. An empty load-more page
        // keeps the content already shown.
        if (isRefresh && objectList.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        // Load-more is switched off once the logic reports no next page, so scrolling stops asking
        // for pages past the end.
        if (hasNext) {
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }
        // The old decoration is removed first so that only one set of sticky headers is drawn. The
        // keys map integer list keys to header titles.
        if (floatingItemDecoration != null) {
            mUIBox.getRecyclerView().removeItemDecoration(floatingItemDecoration);
        }
        floatingItemDecoration = new StickyHeaderDecoration(LiangHuaJinGuHistoryActivity.this, Color.WHITE, 0.01f, 0.01f);
        floatingItemDecoration.setKeys(keys);
        // The 38dp header height is converted to pixels for the current screen. For example, at a
        // density of 2.0 this gives 76 px.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics()));
        mUIBox.addItemDecoration(floatingItemDecoration);
        mBoxAdapter.refresh(objectList);
        // Ends the refresh or load-more indicator once the list is updated.
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchLhjgHistoryFailed(String msg) {
        // A failed load-more gives back its page so the next attempt asks for the same page.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
    }
}
