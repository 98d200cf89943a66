/*
 * Shows a paged list that it fetches through the shared ZunXiangCaoPanListLogic singleton, and
 * observes that logic between addObserver and removeObserver. Pull-to-refresh resets mCurPage to 1
 * and load-more increments it before each fetch. The success callback rebuilds or extends the
 * adapter list, and enables load-more only while the result reports a next page. The failure
 * callback steps the page back, and load-more stays disabled from initView until a result arrives.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.domain.SpaceData;
import com.valleno.common.nniu.viewbinder.SpaceViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanListData;
import com.sz.strategy.domain.ZunXiangCaoPanListResultEntity;
import com.sz.strategy.mvc.logic.ZunXiangCaoPanListLogic;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanListObserver;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanListViewBinder;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list shown in a single adapter. A first page replaces the adapter contents with the
 * returned items framed by two spacer rows; later pages are appended before the bottom spacer.
 */
public class ZunXiangCaoPanListActivity extends BoxActivity implements ZunXiangCaoPanListObserver {

    /**
     * Page last requested. A refresh sets it to 1, each load-more raises it, and a failed later
     * page lowers it again, so the result callbacks read it to tell a first page from an append.
     */
    private int mCurPage;
    /**
     * Page size passed unchanged to every fetch.
     */
    private int mPageSize = 20;

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        ZunXiangCaoPanListLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ZunXiangCaoPanListLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();

        mUIBox.enableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();

        {
            mUIToolBar.setTitle("量化策略");
            mUIToolBar.setTitleTextColor(Color.BLACK);
            mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        }

        // Starts the refresh state once the toolbar is set up; load-more is still disabled at this
        // point.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        mBoxAdapter.register(ZunXiangCaoPanListData.class, new ZunXiangCaoPanListViewBinder(false, 2))
                   .register(SpaceData.class, new SpaceViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so the success callback rebuilds the list
                // instead of appending.
                mCurPage = 1;
                ZunXiangCaoPanListLogic.getInstance().fetchZunXiangCaoPanList(mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so a failure can undo it. For example, if
                // page 2 fails, mCurPage returns to 1 and the next load-more asks for page 2
                // again.
                mCurPage++;
                ZunXiangCaoPanListLogic.getInstance().fetchZunXiangCaoPanList(mCurPage, mPageSize);
            }
        });
    }

    @Override
    public void onFetchZXCPSuccess(ZunXiangCaoPanListResultEntity.ZunXiangCaoPanList result) {
        // The empty view appears only when a first page comes back empty.
        if (result.getOperateList().size() == 0 && mCurPage == 1) {
            showEmptyView();
        } else {
            showContentView();
        }

        // Load-more follows the server's hasNext flag on every result, first pages included.
        if (result.isHasNext()) {
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }

        // Rebuilds the list for a first page and appends for later pages. The items sit between
        // two 43-high white spacers.
        List<Object> data = new ArrayList<>();
        if (mCurPage > 1) {
            data.addAll(mBoxAdapter.getDataList());
            // Drops the old bottom spacer so the new items follow the last item. For example, 22
            // rows (spacer, 20 items, spacer) plus a 5-item page gives 21 + 5 + 1 = 27 rows.
            data.remove(data.size() - 1);
        } else {
            data.add(new SpaceData().setHeight(43).setColor(Color.WHITE));
        }
        data.addAll(result.getOperateList());
        data.add(new SpaceData().setHeight(43).setColor(Color.WHITE));
        mBoxAdapter.refresh(data);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchZXCPFailed(String errorMsg) {
        // Only later pages are rolled back, so mCurPage never drops below 1.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
    }
}
