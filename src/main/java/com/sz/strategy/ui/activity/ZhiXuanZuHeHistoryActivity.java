/*
 * Lists a portfolio's past trades in pages under sticky section headers, with a year-and-month
 * picker as a filter. Both refresh and load-more call
 * ZhiXuanZuHeHistoryLogic.fetchZhiXuanZuHeHistory with mID, mDate, the page counter and a page
 * size of 20. Results come back through the observer callbacks. Choosing a month rewrites mDate
 * and triggers a refresh, so all later pages use that filter. Each successful response replaces
 * the sticky-header decoration with one built from the returned key map.
 */
package com.sz.strategy.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.itemdecoration.StickyHeaderDecoration;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.popupwindow.impl.DateWheelPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeHistoryResultEntity;
import com.sz.strategy.mvc.logic.ZhiXuanZuHeHistoryLogic;
import com.sz.strategy.mvc.observer.ZhiXuanZuHeHistoryObserver;
import com.sz.strategy.ui.adapter.viewbinder.ZhiXuanZuHeHistoryViewBinder;

import java.util.HashMap;
import java.util.List;

/**
 * 智选组合过往交易
 */

public class ZhiXuanZuHeHistoryActivity extends BoxActivity implements ZhiXuanZuHeHistoryObserver {
    /**
     * Portfolio id from the router parameter, sent with every page request.
     */
    private String mID;
    private DateWheelPopupWindow mWheelPopupWindow;
    private StickyHeaderDecoration floatingItemDecoration;

    /**
     * Date filter built as year, two-digit month and "01"; it is empty until a month is picked.
     */
    private String mDate = "";
    /**
     * One-based page index: refresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int mCurPage;
    private int mPageSize = 20;

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        ZhiXuanZuHeHistoryLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ZhiXuanZuHeHistoryLogic.getInstance().removeObserver(this);

    }

    @Override
    public void initView() {
        super.initView();
        // Load-more stays off until a response reports hasNext.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.icon_calendar), 17, 17);
        mWheelPopupWindow = new DateWheelPopupWindow(this);
        // With the day wheel hidden, only year and month are chosen; onOkClick always fixes the
        // day to "01".
        mWheelPopupWindow.hideDay();
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        mID = mRouterParamEntity.getData();

        mUIToolBar.setTitle("过往交易");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);

        mTitle1TV.setText("股票");
        mTitle2TV.setText("操作");
        mTitle3TV.setText("操作价格");

        // Starts the first fetch through the refresh path, so it begins at page 1.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter
                .register(ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean.class, new ZhiXuanZuHeHistoryViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                ZhiXuanZuHeHistoryLogic.getInstance().fetchZhiXuanZuHeHistory(mID, mDate, mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the fetch; onFetchZHHistoryFailed rolls it back, so a
                // retry asks for the same page.
                mCurPage++;
                ZhiXuanZuHeHistoryLogic.getInstance().fetchZhiXuanZuHeHistory(mID, mDate, mCurPage, mPageSize);
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWheelPopupWindow.showPopupWindow();

            }
        });

        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Every row opens LiangHuaJinGuActivity without passing the clicked record.
                UIHelper.startActivity((Activity) mContext, LiangHuaJinGuActivity.class);
            }
        });

        mWheelPopupWindow.setWheelClickListener(new DateWheelPopupWindow.WheelCallback() {
            @Override
            public void onOkClick(String year, String month, String day) {
                // Parsing and re-padding gives a two-digit month: "3" or "03" becomes year + "03"
                // + "01", while "11" becomes year + "11" + "01".
                int monthInt = Integer.parseInt(month);
                if (monthInt < 10) {
                    mDate = year + "0" + monthInt;
                } else {
                    mDate = year + monthInt;
                }
                mDate = mDate + "01";
                mWheelPopupWindow.dismiss();
                // Refreshing restarts at page 1 with the new filter.
                mUIBox.setRefreshing();
            }

            @Override
            public void onCancelClick() {
                mWheelPopupWindow.dismiss();
            }

        });
    }

    @Override
    public void onFetchZXZHHistorySuccess(List<ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean> result,
                                          HashMap<Integer, String> keys, boolean hasNext) {
        showContentView();
        if (hasNext) {
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }

        // RecyclerView keeps every added decoration, so the previous header decoration is removed
        // first to avoid drawing two sets of headers.
        if (floatingItemDecoration != null) {
            mUIBox.getRecyclerView().removeItemDecoration(floatingItemDecoration);
        }

        floatingItemDecoration = new StickyHeaderDecoration(this, Color.WHITE, 0.01f, 0.01f);
        floatingItemDecoration.setKeys(keys);
        // Header height is 38dp, converted to pixels for the current screen density.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics()));
        mUIBox.addItemDecoration(floatingItemDecoration);
        mBoxAdapter.refresh(result);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchZXZHHistoryFailed(String errorMsg) {
        // Only a failed later page is rolled back; a failed first page keeps the index at 1.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
    }

    @Override
    public void onNoData() {
        showEmptyView();
    }
}
