/*
 * Lists past viewpoints using a box adapter with a header layout, a history-entry binder and a
 * bottom binder. It starts in the refreshing state with load-more disabled, and each
 * pull-to-refresh resets mCurPage to 1 and calls fetchMyStrategyList on the MyStrategyLogic
 * singleton. Its observer add and remove methods only call the base class, so it registers with no
 * logic object itself.
 */
package com.sz.strategy.ui.fragments;

import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.domain.ViewData;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanHistroyData;
import com.sz.strategy.mvc.logic.MyStrategyLogic;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanHistoryObserver2;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanHistoryBottomViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanHistoryViewBinder2;

/**
 * 尊享操盘历史观点回顾
 */

public class ZunXiangCaoPanHistroyFragment extends BoxFragment implements ZunXiangCaoPanHistoryObserver2 {

    @Override
    public void addObserver() {
        super.addObserver();
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The ViewData class is registered twice: once with a plain header layout and once with
        // the bottom binder.
        mBoxAdapter
                .register(ViewData.class, R.layout.item_strategy_histroy_header)
                .register(ZunXiangCaoPanHistroyData.class, new ZunXiangCaoPanHistoryViewBinder2())
                .register(ViewData.class, new ZunXiangCaoPanHistoryBottomViewBinder())
        ;
    }

    @Override
    public void initData() {
        super.initData();
        // The whole list is shown at once with no paging, and the refreshing state is set as soon
        // as data setup begins.
        mUIBox
                .enableLoadMore(false)
                .setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mCurPage is reset to 1 before the request, matching the page-1 refresh
                // convention used by the other box fragments.
                mCurPage = 1;
                MyStrategyLogic.getInstance().fetchMyStrategyList();
            }
        });
    }

    @Override
    public void onFetchZunXiangCaoPanHistorySuccess() {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onFetchZunXiangCaoPanHistoryFailed(String errorMsg) {
        // The error message is handed to the base class's onRefreshComplete, which ends the
        // refreshing state.
        onRefreshComplete(errorMsg);
    }
}
