/*
 * Shows the followed strategies as one unpaged list fed by the shared MyConcernStrategyLogic. A
 * pull-to-refresh asks the logic for the whole set, and the answer comes back through one of three
 * observer callbacks. Success replaces the adapter's contents, empty clears them, and failure only
 * ends the refresh with the message. The list mixes row types, and each row is drawn by the binder
 * registered for its class.
 */
package com.valleno.nniu.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshListener;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.domain.OperateList;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewBinder2;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewListBinder;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.valleno.nniu.mvc.controller.MyConcernStrategyLogic;
import com.valleno.nniu.mvc.observer.MyConcernStrategyObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-关注策略：关注的量化金股和尊享操盘。
 */
public class MyConcernStrategyFragment extends BoxFragment implements MyConcernStrategyObserver {

    @Override
    public void addObserver() {
        super.addObserver();
        MyConcernStrategyLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MyConcernStrategyLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Load-more stays off because every fetch returns the whole list.
        mUIBox.enableLoadMore(false).enablePullToRefresh(true);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The success list is typed as Object, so its rows are told apart by class through these
        // registrations; a new row type from the logic needs its own entry here.
        mBoxAdapter.register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(GoldstockListList.class, new StrategyZunXiangCaoPanViewListBinder())
                .register(OperateList.class, new StrategyZunXiangCaoPanViewBinder2(2));
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Takes no page arguments, since each call fetches everything.
                MyConcernStrategyLogic.getInstance().fetchConcernStrategy();
            }
        });
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIBox.setRefreshing();
    }

    @Override
    public void onFetchConcernStrategySuccess(List<Object> list) {
        // The whole list is replaced on every success; nothing is merged with what was shown
        // before.
        mBoxAdapter.refresh(list);
        onRefreshComplete();
    }

    @Override
    public void onFetchConcernStrategyEmpty() {
        mBoxAdapter.refresh(new ArrayList<>());
        onRefreshComplete("没有数据");
    }

    @Override
    public void onFetchConcernStrategyFailed(String errMsg) {
        // The last list shown stays on screen.
        onRefreshComplete(errMsg);
    }
}
