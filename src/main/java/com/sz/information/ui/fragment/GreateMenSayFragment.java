/*
 * Shows the opinion list in a BoxFragment, where each HomeNiuRenShuoListItem row is drawn by its
 * registered view binder. Pull-to-refresh and load-more call GreateMenSayLogic with the same
 * arguments except the refresh flag. The logic echoes that flag back, so the success callback can
 * choose between replacing and appending rows.
 */
package com.sz.information.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.sz.information.adapter.viewbinder.HomeNiuRenShuoViewBinder;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.sz.information.mvc.controller.GreateMenSayLogic;
import com.sz.information.mvc.observer.GreateMenSayObserver;

import java.util.List;

public class GreateMenSayFragment extends BoxFragment implements GreateMenSayObserver {

    @Override
    public void addObserver() {
        super.addObserver();
        GreateMenSayLogic.getIntance().addObserver(this);
    }


    @Override
    public void removeObserver() {
        super.removeObserver();
        GreateMenSayLogic.getIntance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(true).enablePullToRefresh(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Start-up goes through the refresh listener, so the first page takes the same path as a
        // pull-to-refresh.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(HomeNiuRenShuoListItem.class, new HomeNiuRenShuoViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                GreateMenSayLogic.getIntance().fetchViewPointListData(0, null, true);
            }

            @Override
            public void onLoadMore() {
                GreateMenSayLogic.getIntance().fetchViewPointListData(0, null, false);
            }
        });
    }

    @Override
    public void onGetDataSuccess(List<HomeNiuRenShuoListItem> list, boolean hasMore, boolean isRefresh) {
        if (isRefresh) {
            mBoxAdapter.refresh(list);
        } else {
            mBoxAdapter.loadMore(list);
        }
        // The hasMore flag of each page decides whether load-more stays on; a page reporting no
        // more data turns it off until a later page reports otherwise.
        mUIBox.enableLoadMore(hasMore);
        onRefreshComplete();
    }

    @Override
    public void onGetDataFail(String err) {
        // The rows already shown stay; only an empty list shows the empty or error page.
        onRefreshComplete(err);
    }

}
