/*
 * Shows flash news in a single list whose contents are replaced by each fetch result. Start-up and
 * tap-to-retry call setRefreshing on the list layout. The refresh listener then decides what to
 * fetch from the static tag selection on FlashNewsLogic, which is shared state outside this
 * fragment. The fragment's own onRefresh shows a loading view that both result callbacks hide.
 */
package com.sz.information.ui.fragment;

import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.sz.information.adapter.FlashNewsAdapter;
import com.sz.information.domain.FNData;
import com.sz.information.domain.FlashNewsResultEntity;
import com.sz.information.mvc.controller.FlashNewsLogic;
import com.sz.information.mvc.observer.FlashNewsObserver;

import java.util.ArrayList;
import java.util.List;

public class FlashNewsFragment extends BaseListFragment implements FlashNewsObserver {
    private FlashNewsAdapter mFlashNewsAdapter;

    @Override
    public void addObserver() {
        super.addObserver();
        FlashNewsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FlashNewsLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mFlashNewsAdapter = new FlashNewsAdapter();
        mUIRecyclerLayout.setAdapter(mFlashNewsAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        refresh();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With the "全部" tag every item is fetched; any other tag is passed to
                // FlashNewsLogic, which handles the fetch for that tag.
                if (FlashNewsLogic.curSelectTag.equals("全部")) {
                    FlashNewsLogic.getInstance().fetchFlashNews();
                } else {
                    FlashNewsLogic.getInstance().setTagClickListener(FlashNewsLogic.curSelectTag);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more calls the same fetch as the "全部" refresh, and its result goes through
                // the same success callback.
                FlashNewsLogic.getInstance().fetchFlashNews();
            }
        });

    }

    @Override
    public void onFetchFlashNewsSuccess(FlashNewsResultEntity result) {
        // The result data is copied into a new list and passed to refresh, so every success
        // replaces what the adapter shows rather than appending to it.
        List<FNData> fnDataList = new ArrayList<>();
        fnDataList.addAll(result.getResult().getData());
        mFlashNewsAdapter.refresh(fnDataList);
        onRefreshComplete();
        hideLoading();
    }

    @Override
    public void onFetchFlashNewsFailed(String errorMsg) {
        onRefreshComplete(errorMsg);
        hideLoading();
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        refresh();
    }

    @Override
    public void onRefresh() {
        showLoading();
    }

    private void refresh() {
        mUIRecyclerLayout.setRefreshing();
    }
}
