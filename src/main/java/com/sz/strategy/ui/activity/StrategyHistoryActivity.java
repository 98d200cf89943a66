/*
 * Shows a strategy's past trades as a paged list and lets the user narrow it to one month. Every
 * fetch goes through the StrategyHistoryLogic singleton, and its results come back through the
 * observer callbacks registered in addObserver. The page, size, strategyId, timestamp and date
 * range are shared by the refresh, load-more and reload paths, and each fetch reads them as they
 * stand. initData first loads from cache. Network refreshes then replace the list, while load-more
 * appends to it.
 */
package com.sz.strategy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.popupwindow.impl.DateWheelPopupWindow;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.sz.strategy.R;
import com.sz.strategy.mvc.logic.StrategyHistoryLogic;
import com.sz.strategy.mvc.observer.StrategyHistoryObserver;
import com.sz.strategy.ui.adapter.StrategyHistoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/*
 * 策略过往交易
 */
public class StrategyHistoryActivity extends BaseActivity implements
		StrategyHistoryObserver {

	/**
	 * Content inflated into the state layout, so the state layout can switch between it and the
	 * loading, empty and error views.
	 */
	private View mContentLayout;
	protected UIRecyclerLayout mUIRecyclerLayout;

	private StrategyHistoryAdapter mStrategyHistoryAdapter;
	private DateWheelPopupWindow mWheelPopupWindow;

	/**
	 * The next page to request, 1-based. It only advances after a full page arrives from the
	 * network.
	 */
	private int page = 1;
	/**
	 * Page size. A result shorter than this is taken as the last page and turns load-more off.
	 */
	private int size = 9;

	private String strategyId;
	/**
	 * Request time in seconds, fixed once in initData so every page of this screen's session is
	 * requested against the same moment.
	 */
	private String timestamp;
	/**
	 * Both bounds are 0 until a month is picked in the date wheel.
	 */
	private int startDate;
	private int endDate;

	@Override
	public void addObserver() {
		super.addObserver();
		// Registers for the onFetchStrategyHistory callbacks. removeObserver undoes this.
		StrategyHistoryLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		StrategyHistoryLogic.getInstance().removeObserver(this);
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.title_status_layout;
	}

	@Override
	public boolean enableStateLayout() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		// Inflated without attaching, because setContentView below puts it into mStateLayout.
		mContentLayout = inflater.inflate(R.layout.activity_strategy_history,
				mStateLayout, false);
		mUIRecyclerLayout = (UIRecyclerLayout) mContentLayout
				.findViewById(R.id.ui_recycler_layout);
		mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));
		mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);

		mUIToolBar = (UItoolBar) findViewById(R.id.status_toolbar);
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
				R.drawable.toolbar_left));
		mUIToolBar.setRightIcon(getResources().getDrawable(
				R.drawable.strategy_calendar), 18f, 19f);
		mWheelPopupWindow = new DateWheelPopupWindow(this);
		// Only year and month are picked, since the query covers a whole month.
		mWheelPopupWindow.hideDay();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		mStrategyHistoryAdapter = new StrategyHistoryAdapter();
		mUIRecyclerLayout.setAdapter(mStrategyHistoryAdapter);
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIRecyclerLayout
				.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
					@Override
					public void onRefresh() {
						// A pull-to-refresh restarts from page 1 and re-enables load-more, which
						// an earlier short page may have turned off.
						page = 1;
						mUIRecyclerLayout.enableLoadMore(true);
						StrategyHistoryLogic.getInstance()
								.fetchStrategyHistory(true, strategyId, page, size,
										startDate, endDate, timestamp);
					}

					@Override
					public void onLoadMore() {
						// Requests the current page, which the success callback has already
						// advanced past the pages shown.
						StrategyHistoryLogic.getInstance()
								.fetchStrategyHistory(false, strategyId, page, size,
										startDate, endDate, timestamp);
					}
				});

		mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWheelPopupWindow.showPopupWindow();
			}
		});

		mWheelPopupWindow.setWheelClickListener(new DateWheelPopupWindow.WheelCallback() {
			@Override
			public void onOkClick(String left, String center, String right) {
				Calendar calendar = new GregorianCalendar();
				// left, center and right are year, month and day. The month is 1-based here, so it
				// is reduced by one for Calendar; picking 3 stores MONTH 2.
				calendar.set(Calendar.YEAR, Integer.parseInt(left));
				calendar.set(Calendar.MONTH, Integer.parseInt(center) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(right));
				// Both bounds come from the same calendar, so the range spans the first to the
				// last day of the picked month.
				startDate = Integer.parseInt(DateUtil
						.getMonthFirstDay(calendar));
				endDate = Integer.parseInt(DateUtil.getMonthLastDay(calendar));
				mWheelPopupWindow.dismiss();
				// Only sets the list refreshing. The new range is read by the next fetch.
				mUIRecyclerLayout.setRefreshing();
			}

			@Override
			public void onCancelClick() {
				mWheelPopupWindow.dismiss();
			}
		});

		mStrategyHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				RouterParamEntity routerParamEntity = new RouterParamEntity();
				// The tapped row's code is passed as router data to the stock detail route.
				routerParamEntity.setData(mStrategyHistoryAdapter
						.getDataList().get(position).getCode());
				URLRouter.from(mContext).jump("ihayner://stockdetail:11001",
						ParseJackson.parseObjectToLightString(routerParamEntity));
			}
		});

	}

	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setTitle("过往交易");
		strategyId = mRouterParamEntity.getData();
		// Milliseconds are divided by 1000 to give seconds.
		timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		mUIRecyclerLayout.enableLoadMore(true);
		startDate = 0;
		endDate = 0;
		// The first load reads the cache. A cached result neither advances page nor ends the
		// refresh (see onFetchStrategyHistorySuccess).
		StrategyHistoryLogic.getInstance().fetchStrategyHistoryFromCache(true,
				strategyId, page, size,startDate, endDate, timestamp);
	}

	@Override
	public View.OnClickListener onReloadListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickToRefresh();
			}
		};
	}

	/**
	 * Ends a refresh after a network success. The view decision is delayed 300 ms, and an empty
	 * adapter then shows the error state instead of content.
	 */
	protected void onRefreshComplete() {
		mUIRecyclerLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mUIRecyclerLayout.getRecyclerView().getAdapter()
						.getItemCount() == 0) {
					smartIdentifyError();
				} else {
					showContentView();
				}
				mUIRecyclerLayout.onRefreshComplete();
			}
		}, 300);

		// Checked at call time, not inside the delayed block.
		if (!NetworkUtils.isConnected(mContext)) {
			ToastUtils.showShortToast(mContext, "网络好像出了问题");
		}
	}

	/**
	 * With no rows, "没有数据" shows the empty view and any other message the error state. With rows
	 * on screen, the list stays visible and the message is toasted. The two known network
	 * exception strings are swapped for their user-facing texts.
	 */
	protected void onRefreshComplete(final String errorMsg) {
		mUIRecyclerLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mUIRecyclerLayout.getRecyclerView().getAdapter()
						.getItemCount() == 0) {
					if (TextUtils.equals(errorMsg, "没有数据")) {
						showEmptyView();
					} else {
						smartIdentifyError();
					}
				} else {
					showContentView();
					if (TextUtils
							.equals(
									mContext.getResources()
											.getString(
													com.valleno.baseplatform.R.string.network_connection_timeout_exception),
									errorMsg)) {
						ToastUtils
								.showShortToast(mContext, mContext
										.getResources().getString(
												com.valleno.baseplatform.R.string.network_connection_timeout));
					} else if (TextUtils
							.equals(
									mContext.getResources()
											.getString(
													com.valleno.baseplatform.R.string.network_connection_failed_exception),
									errorMsg)) {
						ToastUtils
								.showShortToast(mContext, mContext
										.getResources().getString(
												com.valleno.baseplatform.R.string.network_connection_failed));
					} else {
						ToastUtils.showShortToast(mContext, errorMsg);
					}
				}
				mUIRecyclerLayout.onRefreshComplete();
			}
		}, 300);
	}

	/**
	 * Runs at once, without the 300 ms delay, and uses the empty view rather than the error view
	 * for an empty list.
	 */
	protected void onUIRecyclerRefreshComplete() {
		if (mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount() == 0) {
			showEmptyView();
		} else {
			showContentView();
		}
		mUIRecyclerLayout.onRefreshComplete();
	}

	/**
	 * Reload from the state layout's retry button. It shows the loading view and refetches page 1
	 * from the network.
	 */
	private void clickToRefresh() {
		showLoadingView();
		page = 1;
		StrategyHistoryLogic.getInstance().fetchStrategyHistory(true, strategyId,
				page, size, startDate, endDate, timestamp);
	}

	@Override
	public void onFetchStrategyHistorySuccess(boolean isRefresh,
			boolean isFromCache, List<StrategyHistoryData> result) {
		showContentView();
		// Page 1 replaces the rows. Later pages append.
		if (page == 1) {
			mStrategyHistoryAdapter.refresh(result);
		} else {
			mStrategyHistoryAdapter.add(result);
		}
		// Example: a network page of 9 rows on page 1 moves page to 2. A page of 5 rows turns
		// load-more off and leaves page at 1.
		if (result.size() < size) {
			mUIRecyclerLayout.enableLoadMore(false);
		} else {
			if (!isFromCache) {
				page++;
			}
		}
		if (!isFromCache) {
			onRefreshComplete();
		}
	}

	@Override
	public void onFetchStrategyHistoryFailed(String errorMsg) {
		// errorMsg is passed on so it can be shown while rows are on screen.
		onRefreshComplete(errorMsg);
	}

	@Override
	public void onFetchStrategyHistoryEmpty() {
		// An empty first page clears old rows. An empty later page only stops further load-more.
		if (page == 1) {
			mStrategyHistoryAdapter.refresh(new ArrayList<StrategyHistoryData>());
		} else {
			mUIRecyclerLayout.enableLoadMore(false);
		}
		onUIRecyclerRefreshComplete();
	}

}
