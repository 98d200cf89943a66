/*
 * Shows the "热门观点" list of HomeNiuRenShuoListItem entries in a UIBox with pull-to-refresh and
 * load-more. Both gestures call NiuRenShuoLogic's fetchViewPointListData, and the boolean passed
 * there comes back as isRefresh in onGetDataSuccess, which either replaces or appends rows. The
 * observer is registered in addObserver and removed in removeObserver.
 */
package com.valleno.nniu.ui.activity;

import android.graphics.Color;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.valleno.nniu.mvc.controller.NiuRenShuoLogic;
import com.valleno.nniu.mvc.observer.NiuRenShuoObserver;
import com.valleno.nniu.ui.adapter.viewbinder.HomeNiuRenShuoViewBinder;

import java.util.List;

/**
 * <p/>
 * Description:牛人说 下拉加载
 */
public class NiuRenShuoMoreActivity extends BoxActivity implements NiuRenShuoObserver {
	@Override
	public void addObserver() {
		super.addObserver();
		NiuRenShuoLogic.getIntance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		NiuRenShuoLogic.getIntance().removeObserver(this);
	}

	@Override
	protected void initWithState() {
		// Starts in the content state; the box's own refresh indicator covers the first load
		// instead of a loading page.
		mStateLayout.initWithState(StateLayout.STATE_CONTENT);
	}

	@Override
	public void initView() {
		super.initView();
		mUIBox.enableLoadMore(true);
		mUIBox.enablePullToRefresh(true);
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
		mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
		mUIToolBar.setTitleTextColor(Color.BLACK);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		mBoxAdapter = mUIBox.getBoxAdapter();
		// Maps the item class to its binder, so each list entry is drawn by
		// HomeNiuRenShuoViewBinder.
		mBoxAdapter.register(HomeNiuRenShuoListItem.class, new HomeNiuRenShuoViewBinder());
	}

	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setTitle("热门观点");
		// Puts the box into its refreshing state for the first load.
		mUIBox.setRefreshing();
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Refresh and load-more send the same arguments except the final flag: true here,
				// false for load-more.
				NiuRenShuoLogic.getIntance().fetchViewPointListData(0, null, true);
			}

			@Override
			public void onLoadMore() {
				NiuRenShuoLogic.getIntance().fetchViewPointListData(0, null, false);
			}
		});
	}

	@Override
	public void onGetDataSuccess(List<HomeNiuRenShuoListItem> list, boolean hasMore, boolean isRefresh) {
		// A refresh replaces all rows; a load-more appends the new page after the existing ones.
		if (isRefresh) {
			mBoxAdapter.refresh(list);
		} else {
			mBoxAdapter.loadMore(list);
		}
		// Runs on both branches so the pull or load-more indicator always stops after data
		// arrives.
		onRefreshComplete();
	}

	@Override
	public void onGetDataFail(String err) {
		// Any fetch error switches the screen to the error state rather than keeping the current
		// rows.
		smartIdentifyError();
	}
}
