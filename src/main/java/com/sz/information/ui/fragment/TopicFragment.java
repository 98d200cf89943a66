/*
 * Shows a paged topic list in a BoxFragment, with NewsList items drawn by TopicViewBinder. Refresh
 * and load-more ask the TopicLogic singleton for page mCurPage using the inherited mPageSize, and
 * initData only starts the refresh indicator. A success passes the delivered list straight to the
 * adapter's refresh, and a failure steps the page back before error handling.
 */
package com.sz.information.ui.fragment;

import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.sz.information.adapter.viewbinder.TopicViewBinder;
import com.sz.information.domain.NewsList;
import com.sz.information.mvc.controller.TopicLogic;
import com.sz.information.mvc.observer.TopicObserver;

import java.util.List;

public class TopicFragment extends BoxFragment implements TopicObserver {

    /**
     * Page counter starting at 1; a refresh resets it, and a load-more raises it before asking.
     */
    private int mCurPage = 1;

    @Override
    public void addObserver() {
        super.addObserver();
        TopicLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        TopicLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(true).enablePullToRefresh(true);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                TopicLogic.getInstance().fetchTopicData(mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                TopicLogic.getInstance().fetchTopicData(mCurPage, mPageSize);
            }
        });
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(NewsList.class, new TopicViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        mUIBox.setRefreshing();
    }

    @Override
    public void onFetchTopicSuccess(List<Object> result) {
        mBoxAdapter.refresh(result);
        onRefreshComplete();
    }

    @Override
    public void onFetchTopicFailed(String msg) {
        // Undoes the increment from onLoadMore so the same page is asked for again; a failed
        // load-more from page 2 to 3 leaves mCurPage at 2. Page 1 is never lowered.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
        onRefreshComplete();
    }
}
