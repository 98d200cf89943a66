/*
 * Shows finished golden stocks for one VIP service as a pull-to-refresh, load-more list. initData
 * takes the service id from the router parameter and puts the box into refreshing; the box's
 * refresh and load-more callbacks ask goldenStockLogic for a first or next page. Results come back
 * through the observer callbacks, which replace or append the adapter's items and switch load-more
 * on or off. addObserver and removeObserver attach and detach this screen on the logic instance it
 * owns.
 */
package com.valleno.nniulive.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.LiveGoldenStockViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveVipTitleViewBinder;
import com.valleno.nniulive.mvc.controller.LiveGoldenStockLogic;
import com.valleno.nniulive.mvc.observer.LiveGoldenStockObserver;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

import java.util.List;

public class LiveFinishedGoldenStockActivity extends BoxActivity implements LiveGoldenStockObserver {
	/**
	 * Each screen owns its own logic instance; this one is built with 1, while
	 * LiveGoldenStockActivity passes 2.
	 */
	private LiveGoldenStockLogic goldenStockLogic = new LiveGoldenStockLogic(1);
	private String vipServiceId;
	
	@Override
	public void addObserver() {
		super.addObserver();
		goldenStockLogic.addObserver(this);
	}
	
	@Override
	public void removeObserver() {
		super.removeObserver();
		goldenStockLogic.removeObserver(this);
	}
	
	@Override
	protected void initWithState() {
		// Starts in the content state; progress is shown through the box's refreshing state set in
		// initData.
		mStateLayout.initWithState(StateLayout.STATE_CONTENT);
	}

	@Override
	public void initView() {
		super.initView();
		mUIBox.enableLoadMore(true);
		mUIBox.enablePullToRefresh(true);
		mUIBox.setBackgroundColor(getResources().getColor(R.color.live_common_color_f2f3f6));
		mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back_btn_black), 24, 24);
		showToolbarBottomLine(View.VISIBLE);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		// Binders are chosen by item class, so the mixed List<Object> pages render title rows and
		// stock rows without conversion.
		mBoxAdapter.register(CommonTitleData.class, new LiveVipTitleViewBinder("live_golden_stock_page_key"))
				.register(LiveGoldenStockEntity.class, new LiveGoldenStockViewBinder("live_golden_stock_page_key", mContext));
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// Without a router parameter the error view shows and vipServiceId stays null, but the
			// code below still runs.
			if (mRouterParamEntity != null) {
				vipServiceId = mRouterParamEntity.getData();
			}else {
				showErrorView();
			}
		} catch (NullPointerException e) {
			// A NullPointerException while reading the parameter shows the empty view, and setup
			// continues.
			showEmptyView();
		}
		mUIToolBar.setTitle("已结束金股");
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUIToolBar.setBackGroudColor(R.color.white);
		mUIBox.setRefreshing();
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			
			@Override
			public void onRefresh() {
				// true requests a fresh first page, false the next page, both for the same
				// vipServiceId.
				goldenStockLogic.fetchGoldenStockData(vipServiceId, true);
			}
			
			@Override
			public void onLoadMore() {
				goldenStockLogic.fetchGoldenStockData(vipServiceId, false);
			}
		});

	}

	@Override
	public void onGoldenStockSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore) {
		// A refresh replaces every item and turns load-more back on after an earlier end of list;
		// any other page is appended.
		if (isPullToRefresh) {
			mBoxAdapter.refresh(list);
			mUIBox.enableLoadMore(true);
		}else {
			mBoxAdapter.loadMore(list);
		}
		// Checked after the branch so the last page always ends load-more; for example, a refresh
		// with hasMore false turns it on, then off.
		if (!hasMore) {
			mUIBox.enableLoadMore(false);
		}
		mUIBox.onRefreshComplete();
	}

	@Override
	public void onGoldenStockFailed(String errorMsg) {
		// Failure ends the refresh through the base class with the message; items already shown
		// are left untouched.
		onRefreshComplete(errorMsg);
	}

}
