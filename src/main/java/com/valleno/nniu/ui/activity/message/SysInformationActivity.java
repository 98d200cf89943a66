/*
 * Shows a pull-to-refresh, load-more list of system or news-push messages, using BoxActivity's
 * UIBox list and adapter, with each BannerData item rendered by SysInformationViewBinder. Refresh
 * and load-more requests go to the SysInformationLogic singleton. It answers through
 * onFetchNewInformationSuccess or onFetchNewInformationFiled while this activity is registered as
 * its observer. The id of the last item received is kept between calls as the cursor for the next
 * page.
 */
package com.valleno.nniu.ui.activity.message;

import android.graphics.Color;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SysInformationLogic;
import com.valleno.nniu.mvc.observer.SysInformationObserver;
import com.valleno.nniu.ui.adapter.viewbinder.SysInformationViewBinder;

import java.util.List;

/**
 * Project Name:nniu
 * Package Name:com.valleno.nniu.ui.activity.message
 * ClassName:SysInformationActivity <BR>
 * ClassDescription: 系统消息
 */
public class SysInformationActivity extends BoxActivity implements SysInformationObserver{

    /**
     * Load-more cursor: the id of the last message received, passed to getMoreInformationData; it
     * stays empty until the first successful response.
     */
    private String latest_stamp = "";

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        SysInformationLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SysInformationLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mUIBox.enablePullToRefresh(true);
        mUIBox.enableLoadMore(true);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(BannerData.class, new SysInformationViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        // The title depends on the type already set on the shared SysInformationLogic: 98 selects
        // the news-push title, and any other value selects the system-message title.
        if (SysInformationLogic.getInstance().type == 98){
            mUIToolBar.setTitle("资讯推送");
        }else {
            mUIToolBar.setTitle("系统消息");
        }
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                SysInformationLogic.getInstance().getNewInformationData();
            }
            @Override
            public void onLoadMore() {
                SysInformationLogic.getInstance().getMoreInformationData(latest_stamp);
            }
        });
    }

    @Override
    public void onFetchNewInformationSuccess(List<BannerData> dataList, boolean isPullToRefresh, boolean hasMore) {
        Logging.i("Mytag","直播数据请求成功");
        //记录列表最后一条消息的id，用于加载更多
        latest_stamp = dataList.get(dataList.size()-1).get_id();
        // A refresh replaces the adapter contents. A load-more page drops its first element before
        // appending the rest, so a page of 5 items adds 4.
        if (isPullToRefresh){
            mBoxAdapter.refresh(dataList);
        }else {
            dataList.remove(0);
            mBoxAdapter.loadMore(dataList);
        }
        // Load-more follows the server's report of whether more data exists on each response.
        mUIBox.enableLoadMore(hasMore);
        onRefreshComplete();
    }

    @Override
    public void onFetchNewInformationFiled(String errorMsg) {
        // Failure ends the refresh through the BoxActivity overload that takes the error text.
        onRefreshComplete(errorMsg);
    }
}
