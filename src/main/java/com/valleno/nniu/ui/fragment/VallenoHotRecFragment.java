/*
 * Shows a paged list of hot live rooms fetched through its own VallenoExclusiveLogic instance.
 * initData and pull-to-refresh ask for page 1 as a refresh, while load-more asks for the current
 * page. The success callback resets or advances page, replaces or appends the adapter data, and
 * turns load-more off once the server reports no more data. Tapping a room routes to the advisor
 * detail page with the room id and the current time in seconds.
 */
package com.valleno.nniu.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;
import com.valleno.nniulive.adapter.VallenoHotRecAdapter;
import com.valleno.nniulive.domain.HotLiveListResultEntity;
import com.valleno.nniulive.mvc.controller.VallenoExclusiveLogic;
import com.valleno.nniulive.mvc.observer.VallenoExclusiveObserver;

public class VallenoHotRecFragment extends BaseFragment implements VallenoExclusiveObserver{

    private UIRecyclerLayout mUIRecyclerLayout;
    private VallenoHotRecAdapter mVallenoHotRecAdapter;
    /**
     * Built per fragment with its own label rather than taken from a shared instance.
     */
    private VallenoExclusiveLogic mVallenoExclusiveLogic = new VallenoExclusiveLogic("热门推荐");
    /**
     * Next page to request on load-more: a refresh resets it to 1 and each success with more data
     * adds one, so refresh then two load-mores request 1, 2, 3.
     */
    private int page = 1;
    /**
     * Page size used by every request.
     */
    private int size = 20;

    @Override
    public void addObserver() {
        super.addObserver();
        mVallenoExclusiveLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        // Removal runs in the reverse order of addObserver, this observer first and then the base.
        mVallenoExclusiveLogic.removeObserver(this);
        super.removeObserver();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_valleno_exclusive;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mUIRecyclerLayout  = (UIRecyclerLayout)contentView.findViewById(R.id.ui_recycler_layout);
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));
        mUIRecyclerLayout.enableLoadMore(true);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mVallenoHotRecAdapter = new VallenoHotRecAdapter();
        mUIRecyclerLayout.setAdapter(mVallenoHotRecAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested as a refresh, so the success handler replaces the list
        // rather than appending.
        mVallenoExclusiveLogic.fetchWebliveRoomHot(true,size,1);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on because an earlier last-page response may have
                // turned it off.
                mUIRecyclerLayout.enableLoadMore(true);
                mVallenoExclusiveLogic.fetchWebliveRoomHot(true,size,1);
            }

            @Override
            public void onLoadMore() {
                // page was already advanced by the previous success, so this asks for the page
                // after the last one loaded.
                mVallenoExclusiveLogic.fetchWebliveRoomHot(false,size,page);
            }
        });

        mVallenoHotRecAdapter.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Current time in whole seconds, for example 12345 ms becomes 12.
                bundle.putLong("live_detail_date_key",System.currentTimeMillis() / 1000);
                // The position indexes the adapter's current list, so it matches the rows on
                // screen after any refresh or append.
                bundle.putString("live_room_id_key", mVallenoHotRecAdapter.getDataList().get(position).get_id());
                URLRouter.from(getActivity())
                        .params(bundle)
                        .jump("ihayner://advisordetail:10022");
            }
        });
    }

    @Override
    public void onFetchExclusiveDataSuccess(boolean isPullToRefresh, boolean isHasMoreData, HotLiveListResultEntity hotLiveListResultEntity) {
    }

    @Override
    public void onFetchExclusiveDataFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext,errorMsg);
    }

    @Override
    public void onFetchWebliveRoomHotSuccess(boolean isPullToRefresh, boolean isHasMoreData, HotLiveListResultEntity hotLiveListResultEntity) {
        // A refresh restarts counting, so with more data the page becomes 2 right after this step.
        if (isPullToRefresh) {
            page = 1;
        }
        // Without more data, load-more is disabled; the toast appears only for a load-more
        // request, so an empty refresh stays silent.
        if(!isHasMoreData){
            if (!isPullToRefresh) {
                ToastUtils.showShortToast(mContext, "暂无更多数据");
            }
            mUIRecyclerLayout.enableLoadMore(false);
        }else {
            page ++;
        }
        // A refresh replaces the list; a load-more appends the new rows to it.
        if (isPullToRefresh) {
            mVallenoHotRecAdapter.refresh(hotLiveListResultEntity.getData());
        } else {
            mVallenoHotRecAdapter.add(hotLiveListResultEntity.getData());
        }
        // The refresh or load indicator is stopped on both the success and the failure path.
        mUIRecyclerLayout.onRefreshComplete();
    }

    @Override
    public void onFetchWebliveRoomHotFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
        mUIRecyclerLayout.onRefreshComplete();
    }
}
