/*
 * Shows paged ANiuKanShi history rows. Pull to refresh reloads page 1, and load-more appends later
 * pages through ANiuKanShiHistoryLogic. mCurPage records the last page loaded successfully. The
 * success callback moves it forward and uses loadMore to choose between appending and replacing
 * rows. hasNext decides whether load-more stays available.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuKanShiHistoryData;
import com.sz.strategy.mvc.logic.ANiuKanShiHistoryLogic;
import com.sz.strategy.mvc.observer.ANiuKanShiHistoryObserver;
import com.sz.strategy.ui.adapter.viewbinder.ANiuKanShiHistoryViewBinder;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

import java.util.List;

public class ANiuKanShiHistoryActivity extends BoxActivity implements ANiuKanShiHistoryObserver {

    /**
     * Rows requested per page, for both refresh and load-more.
     */
    private int mPageSize = 20;
    /**
     * The last page shown. It is 0 until the first refresh sets it to 1.
     */
    private int mCurPage;

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        ANiuKanShiHistoryLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ANiuKanShiHistoryLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Load-more stays off until a successful fetch reports hasNext.
        mUIBox.enableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        mTitleLayout.setVisibility(View.VISIBLE);

        mUIToolBar.setTitle("历史数据");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mTitle3TV.setText("大盘策略");
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(ANiuKanShiHistoryData.class, new ANiuKanShiHistoryViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before fetching, so a refresh after paging starts over.
                mCurPage = 1;
                ANiuKanShiHistoryLogic.getInstance().fetchANiuKanShiHistory(mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // Ask for the next page and advance only on success: after a refresh of page 1, the
                // first load-more asks for page 2, rows 21 to 40.
                ANiuKanShiHistoryLogic.getInstance().fetchANiuKanShiHistory(mCurPage + 1, mPageSize);
            }
        });
    }

    @Override
    public void onFetchANiuKanShiHistorySuccess(List<Object> result, boolean hasNext, boolean loadMore) {
        showContentView();
        // Switches paging on only while the logic reports more pages. A last page therefore hides
        // load-more.
        if (hasNext) {
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }
        // A load-more result advances the page counter and appends its rows. A refresh result
        // replaces the rows, and mCurPage stays at the 1 set in onRefresh. For example, refresh,
        // then two successful load-mores, leave mCurPage at 3.
        if (loadMore) {
            mCurPage += 1;
            mBoxAdapter.loadMore(result);
        } else {
            mBoxAdapter.refresh(result);
        }
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchANiuKanShiHistoryFailed(String errorMsg) {
        // mCurPage is not changed here, so a retried load-more asks for the same page again.
        smartIdentifyError();
    }

}
