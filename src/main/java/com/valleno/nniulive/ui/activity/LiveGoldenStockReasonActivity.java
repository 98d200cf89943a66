/*
 * Shows the reasons behind one golden stock as a pull-to-refresh, load-more list. initData parses
 * the stock from the router parameter's JSON string and stores it on the shared
 * LiveGoldenStockReasonLogic singleton. The box's listeners then call the singleton's
 * argument-free fetch methods, and its observer callbacks replace or append the adapter items. The
 * singleton holds both the observer registration and the stock, so this screen must register and
 * set the stock before any fetch reaches it.
 */
package com.valleno.nniulive.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.viptab.GoldenStockReasonDataEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.LiveGoldenStockReasonViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveGoldenStockViewBinder;
import com.valleno.nniulive.mvc.controller.LiveGoldenStockReasonLogic;
import com.valleno.nniulive.mvc.observer.LiveGoldenStockReasonObserver;

import java.util.List;

public class LiveGoldenStockReasonActivity extends BoxActivity implements LiveGoldenStockReasonObserver {
	private LiveGoldenStockEntity goldenStockEntity;

	@Override
	public void addObserver() {
		super.addObserver();
		LiveGoldenStockReasonLogic.getInstance().addObserver(this);
	}
	
	@Override
	public void removeObserver() {
		super.removeObserver();
		LiveGoldenStockReasonLogic.getInstance().removeObserver(this);
	}
	
	@Override
	protected void initWithState() {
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
		// Reason rows and stock rows are bound by item class; the stock binder here is built
		// without a page key.
		mBoxAdapter.register(GoldenStockReasonDataEntity.class, new LiveGoldenStockReasonViewBinder())
				.register(LiveGoldenStockEntity.class, new LiveGoldenStockViewBinder(mContext));
	}

	@Override
	public void initData() {
		super.initData();
		try {
			if (mRouterParamEntity != null) {
				String data = mRouterParamEntity.getData();
				// The router data is a JSON string parsed into a LiveGoldenStockEntity.
				goldenStockEntity = ParseJackson.parseStringToObject(data, LiveGoldenStockEntity.class);
				// The fetch methods take no arguments, so the stock has to be on the singleton
				// before refresh or load-more runs.
				LiveGoldenStockReasonLogic.getInstance().goldenStockEntity = goldenStockEntity;
			}else {
				showErrorView();
			}
		} catch (NullPointerException e) {
			// A NullPointerException during parsing or storing shows the empty view; the toolbar
			// setup and refresh below still run.
			showEmptyView();
		}
		mUIToolBar.setTitle("更多建议");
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
				// Refresh asks the singleton for a new first page and load-more for the next one,
				// both for the stock stored in initData.
				LiveGoldenStockReasonLogic.getInstance().fetchNewStockReasonData();
			}
			
			@Override
			public void onLoadMore() {
				LiveGoldenStockReasonLogic.getInstance().fetchMoreStockReasonData();
			}
		});

	}

	@Override
	public void onGoldenStockReasonSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore) {
		// A refresh replaces all items and turns load-more back on; other pages are appended after
		// the current items.
		if (isPullToRefresh) {
			mBoxAdapter.refresh(list);
			mUIBox.enableLoadMore(true);
		}else {
			mBoxAdapter.loadMore(list);
		}
		if (!hasMore) {
			mUIBox.enableLoadMore(false);
		}
		// Ends the refresh or load-more indicator once the adapter has been updated.
		mUIBox.onRefreshComplete();
		
		if (!hasMore) {
			mUIBox.enableLoadMore(false);
		}
	}

	@Override
	public void onGoldenStockReasonFailed(String errorMsg) {
		// Failure ends the refresh through the base class with the message and leaves the shown
		// items as they are.
		onRefreshComplete(errorMsg);
	}

}
