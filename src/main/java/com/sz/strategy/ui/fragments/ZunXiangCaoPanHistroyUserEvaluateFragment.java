/*
 * Lists user evaluations using a box adapter with a header layout, an evaluation binder and a
 * bottom binder. It starts in the refreshing state with load-more disabled, and its refresh
 * listener requests nothing. It implements the same history observer interface as the history
 * fragment, whose failure callback ends the refresh with the error message.
 */
package com.sz.strategy.ui.fragments;

import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.domain.ViewData;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanUserEvaluateData;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanHistoryObserver2;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanHistoryBottomViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanUserEvaluateViewBinder;

public class ZunXiangCaoPanHistroyUserEvaluateFragment extends BoxFragment implements ZunXiangCaoPanHistoryObserver2 {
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
        // The ViewData class is registered first to a header layout and then to the bottom binder,
        // and evaluation rows use their own binder.
        mBoxAdapter
                .register(ViewData.class, R.layout.item_strategy_user_evaluate_header)
                .register(ZunXiangCaoPanUserEvaluateData.class, new ZunXiangCaoPanUserEvaluateViewBinder())
                .register(ViewData.class, new ZunXiangCaoPanHistoryBottomViewBinder())
        ;
    }

    @Override
    public void initData() {
        super.initData();
        // Paging is turned off before the refreshing state is set, so only a refresh gesture can
        // reload this list.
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
        // The error message goes to the base class's onRefreshComplete, which stops the refreshing
        // state set in initData.
        onRefreshComplete(errorMsg);
    }
}
