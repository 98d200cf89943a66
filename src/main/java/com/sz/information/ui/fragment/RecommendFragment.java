/*
 * Shows a recommended-news feed in a BoxFragment, with news items drawn by RecommendViewBinder.
 * Refresh asks RecommendLogic for page 1 and load-more asks for the next page, both using the
 * inherited mPageSize, and a failure steps the page back. The success callback gives the whole
 * delivered list to the adapter's refresh, for a refresh and a load-more alike.
 */
package com.sz.information.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.sz.information.adapter.viewbinder.RecommendViewBinder;
import com.sz.information.domain.NNiuResultEntity;
import com.sz.information.mvc.controller.RecommendLogic;
import com.sz.information.mvc.observer.RecommendObserver;

import java.util.List;

public class RecommendFragment extends BoxFragment implements RecommendObserver {

    private final int size = 20;
    /**
     * Page counter starting at 1: a refresh resets it, each load-more raises it before the
     * request, and a failure lowers it again but never below 1.
     */
    private int mCurPage = 1;


    @Override
    public void addObserver() {
        super.addObserver();
        RecommendLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        RecommendLogic.getInstance().removeObserver(this);
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(true).enablePullToRefresh(true);
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Items of type NewsBean in the delivered List<Object> are bound with RecommendViewBinder.
        mBoxAdapter.register(NNiuResultEntity.DataBean.NewsBean.class, new RecommendViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                RecommendLogic.getInstance().fetchNNiuNews(mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                RecommendLogic.getInstance().fetchNNiuNews(mCurPage, mPageSize);

            }
        });
    }

    @Override
    public void onFetchRecommendSuccess(List<Object> result) {
        mBoxAdapter.refresh(result);
        onRefreshComplete();
    }

    @Override
    public void onFetchRecommendFailed(String msg) {
        if (mCurPage > 1) {
            mCurPage--;
        }
        // Error handling and stopping the indicator happen whether the failure came from a refresh
        // or from a load-more.
        smartIdentifyError();
        onRefreshComplete();
    }

}
