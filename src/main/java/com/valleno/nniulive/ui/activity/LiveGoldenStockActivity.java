/*
 * Shows the current golden stocks for one VIP service as a pull-to-refresh, load-more list. The
 * toolbar's right button opens the finished-stock screen for the same service id. initData reads
 * the id from the router parameter and starts the refresh state, the box's listeners request first
 * or next pages from goldenStockLogic, and the observer callbacks replace or append the adapter
 * items. The screen also listens on the shared LiveNotifyUIBoxLogic singleton and redraws its list
 * whenever that singleton notifies.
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
import com.valleno.nniulive.mvc.controller.LiveNotifyUIBoxLogic;
import com.valleno.nniulive.mvc.observer.LiveGoldenStockObserver;
import com.valleno.nniulive.mvc.observer.LiveNotifyUIBoxObserver;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

import java.util.List;

public class LiveGoldenStockActivity extends BoxActivity implements LiveGoldenStockObserver, LiveNotifyUIBoxObserver {
	/**
	 * Own logic instance, built with 2; the finished-stock screen builds its own with 1.
	 */
	private LiveGoldenStockLogic goldenStockLogic = new LiveGoldenStockLogic(2);
	private String vipServiceId;
	
	@Override
	public void addObserver() {
		super.addObserver();
		goldenStockLogic.addObserver(this);
		// The singleton is shared across screens, so it keeps this activity until removeObserver
		// detaches it.
		LiveNotifyUIBoxLogic.getInstance().addObserver(this);
	}
	
	@Override
	public void removeObserver() {
		super.removeObserver();
		goldenStockLogic.removeObserver(this);
		// Detaching here stops the singleton from calling into this screen after it has stopped
		// observing.
		LiveNotifyUIBoxLogic.getInstance().removeObserver(this);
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
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		mBoxAdapter.register(CommonTitleData.class, new LiveVipTitleViewBinder("live_golden_stock_page_key"))
				.register(LiveGoldenStockEntity.class, new LiveGoldenStockViewBinder("live_golden_stock_page_key", mContext));
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// Without a router parameter vipServiceId stays null and the error view shows; a
			// NullPointerException while reading it shows the empty view, and setup still
			// continues.
			if (mRouterParamEntity != null) {
				vipServiceId = mRouterParamEntity.getData();
			}else {
				showErrorView();
			}
		} catch (NullPointerException e) {
			showEmptyView();
		}
		mUIToolBar.setTitle("课程金股");
		mUIToolBar.setTitleTextColor(Color.BLACK);
		// The right button leads to the finished-stock list; its click handler is wired in
		// initEvents.
		mUIToolBar.setRightButtonText("已结束金股");
		mUIToolBar.setRightButtonTextColor(getResources().getColor(R.color.live_common_color_666666));
		mUIToolBar.setBackGroudColor(R.color.white);
		mUIBox.setRefreshing();
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			
			@Override
			public void onRefresh() {
				// true requests a fresh first page, false the next one, both for the same
				// vipServiceId.
				goldenStockLogic.fetchGoldenStockData(vipServiceId, true);
			}
			
			@Override
			public void onLoadMore() {
				goldenStockLogic.fetchGoldenStockData(vipServiceId, false);
			}
		});
		mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the same vipServiceId on, so the finished-stock screen covers the same
				// service.
				goldenStockLogic.goToFinishedStockActivity(vipServiceId);
			}
		});
	}

	@Override
	public void onGoldenStockSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore) {
		// A refresh replaces all items and turns load-more back on; other pages are appended.
		if (isPullToRefresh) {
			mBoxAdapter.refresh(list);
			mUIBox.enableLoadMore(true);
		}else {
			mBoxAdapter.loadMore(list);
		}
		// Applied after either branch, so a final page, even a refreshed one, leaves load-more
		// off.
		if (!hasMore) {
			mUIBox.enableLoadMore(false);
		}
		mUIBox.onRefreshComplete();
	}

	@Override
	public void onGoldenStockFailed(String errorMsg) {
		onRefreshComplete(errorMsg);
	}

	@Override
	public void onUIBoxNotifyed() {
		// Redraws the items already held without fetching; the data itself is not changed here.
		mBoxAdapter.notifyDataSetChanged();
	}

}
