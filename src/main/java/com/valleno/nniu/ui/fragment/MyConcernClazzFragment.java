/*
 * Shows the followed live rooms as a paged list fed by the shared MyConcernClazzLogic. Refresh and
 * load-more both call fetchConcernClazz with a page number and the inherited mPageSize. The logic
 * answers through one of the three observer callbacks below. The page asked for is kept in
 * mRequestPage, apart from the inherited mCurPage, which moves only when a page arrives.
 * addObserver and removeObserver pair the registration with the logic with the base class's own
 * calls.
 */
package com.valleno.nniu.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.mvc.controller.MyConcernClazzLogic;
import com.valleno.nniu.mvc.observer.MyConcernClazzObserver;
import com.valleno.nniulive.adapter.viewbinder.LiveListViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-关注课堂：关注的直播间，分页加载。
 */
public class MyConcernClazzFragment extends BoxFragment implements MyConcernClazzObserver {

    /**
     * The page last asked for: 1 refreshes the list, a later page is appended.
     */
    private int mRequestPage = 1;

    @Override
    public void addObserver() {
        super.addObserver();
        MyConcernClazzLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MyConcernClazzLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Both gestures start enabled; load-more is switched off later, once a short page shows
        // there is nothing further.
        mUIBox.enableLoadMore(true).enablePullToRefresh(true);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(LiveListEntity.class, new LiveListViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and turns load-more back on, since an earlier short
                // page may have turned it off.
                mRequestPage = 1;
                mUIBox.enableLoadMore(true);
                MyConcernClazzLogic.getInstance().fetchConcernClazz(mRequestPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one received, while mCurPage stays put until
                // the answer comes. Example: with pages 1 and 2 loaded, mCurPage is 2 and this
                // requests 3.
                mRequestPage = mCurPage + 1;
                MyConcernClazzLogic.getInstance().fetchConcernClazz(mRequestPage, mPageSize);
            }
        });
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIBox.setRefreshing();
    }

    @Override
    public void onFetchMyConcernClazzSuccess(List<LiveListEntity> list) {
        // Only a success makes the requested page current; page 1 replaces the list and any later
        // page is appended.
        mCurPage = mRequestPage;
        if (mRequestPage == 1) {
            mBoxAdapter.refresh(list);
        } else {
            mBoxAdapter.loadMore(list);
        }
        // A null list or a list shorter than mPageSize marks the last page. Example: with a page
        // size of 20, 12 rows stop paging, while exactly 20 leave load-more on, and the next
        // request may come back empty.
        if (list == null || list.size() < mPageSize) {
            mUIBox.enableLoadMore(false);
        }
        onRefreshComplete();
    }

    @Override
    public void onFetchMyConcernClazzEmpty() {
        // Clears the shown list whichever page was asked for, including a load-more, and leaves
        // mCurPage unchanged.
        mBoxAdapter.refresh(new ArrayList<>());
        onRefreshComplete("没有数据");
    }

    @Override
    public void onFetchMyConcernClazzFailed(String errMsg) {
        // Keeps the current list and mCurPage; only the refresh state ends, showing the error
        // text.
        onRefreshComplete(errMsg);
    }
}
