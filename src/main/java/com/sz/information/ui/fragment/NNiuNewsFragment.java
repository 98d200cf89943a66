/*
 * Shows a paged news list from the NNiuNewsLogic singleton, in pages of 20 counted from 1 in
 * mCurPage. Pull-to-refresh goes back to page 1 and switches load-more back on, and load-more
 * moves to the next page. The success callback replaces or appends items according to isLoadMore.
 * A page shorter than 20, or an empty answer, ends load-more, and a failure steps the page back.
 * Tapping an item opens a web page for that news id.
 */
package com.sz.information.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.adapter.NNiuNewsAdapter;
import com.sz.information.domain.NNiuResultEntity;
import com.sz.information.mvc.controller.NNiuNewsLogic;
import com.sz.information.mvc.observer.NNiuNewsObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NNiuNewsFragment extends BaseListFragment implements NNiuNewsObserver {

    private NNiuNewsAdapter mNNiuNewsAdapter;
    /**
     * Used both as the request size and as the last-page test in onFetchNNiuNewsSuccess: if page 3
     * returns 7 items, which is fewer than 20, load-more is turned off.
     */
    private final int size = 20;
    private int mCurPage = 1;


    @Override
    public void addObserver() {
        super.addObserver();
        NNiuNewsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        NNiuNewsLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mNNiuNewsAdapter = new NNiuNewsAdapter();
        mUIRecyclerLayout.setAdapter(mNNiuNewsAdapter);

    }


    @Override
    public void initData() {
        super.initData();
        mDivideLineView.setVisibility(View.VISIBLE);
        // No request is made here; the only fetch calls in this class are in the refresh and
        // load-more callbacks.
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                mUIRecyclerLayout.enableLoadMore(true);
                NNiuNewsLogic.getInstance().fetchNNiuNews(mCurPage, size);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and onFetchNNiuNewsFailed lowers
                // it again, so from page 2 a failed load-more goes to 3 and back to 2.
                mCurPage++;
                NNiuNewsLogic.getInstance().fetchNNiuNews(mCurPage, size);

            }
        });

        mNNiuNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail URL is the API constant followed by the item's news id; mContext is
                // cast to Activity for the web screen.
                UIHelper.gotoWebActivity((Activity) mContext, "牛牛新闻",VallenoCommonApiConstants.API_NNIU_NEWS_DETAIL + mNNiuNewsAdapter.getDataList().get(position).getNewsId());
            }
        });


    }


    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void onFetchNNiuNewsSuccess(List<NNiuResultEntity.DataBean.NewsBean> result, boolean isLoadMore) {
        showContentView();
        // Load-more appends the new page to a copy of the items already shown, while a refresh
        // replaces them.
        if (isLoadMore) {
            List<NNiuResultEntity.DataBean.NewsBean> dataList = new ArrayList<>();
            dataList.addAll(mNNiuNewsAdapter.getDataList());
            dataList.addAll(result);
            mNNiuNewsAdapter.refresh(dataList);
        } else {
            mNNiuNewsAdapter.refresh(result);
        }
        if (result.size() < size) {
            mUIRecyclerLayout.enableLoadMore(false);
        }
        onRefreshComplete();
    }

    @Override
    public void onNNiuNewsEmpty() {
        // The empty view appears only when nothing is shown yet, so an empty load-more keeps the
        // existing list. An empty page is the last one, so load-more is switched off.
        if (mNNiuNewsAdapter.getDataList().size() == 0) {
            showEmptyView();
        }
        mUIRecyclerLayout.enableLoadMore(false);
        onRefreshComplete();
    }

    @Override
    public void onFetchNNiuNewsFailed(String errorMsg) {
        // A failed load-more steps the page back so the same page is asked for again.
        if (mCurPage > 1) {
            mCurPage--;
        }
        // The error view appears only when nothing is listed; otherwise the current items stay.
        if (mNNiuNewsAdapter.getDataList().size() == 0) {
            smartIdentifyError();
        }
        onRefreshComplete();
    }
}
