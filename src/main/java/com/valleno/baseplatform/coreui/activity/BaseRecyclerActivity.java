/*
 * Builds list screens on top of BaseAppActivity. The state layout is turned on, and a
 * UIRecyclerLayout, or a custom layout that contains one, becomes the StateLayout's content and
 * starts in the loading page. After a refresh the adapter's item count decides between the empty,
 * error or content page. The reload buttons call clickToRefresh, which here only shows the loading
 * page.
 */
package com.valleno.baseplatform.coreui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

public class BaseRecyclerActivity extends BaseAppActivity{

	protected UIRecyclerLayout mUIRecyclerLayout;
	protected View mContentLayout;
	@Override
	public int getContentViewLayoutId() {
		// initView expects this layout to hold the views with ids state_layout and status_toolbar.
		return R.layout.title_status_layout;
	}
	@Override
	public boolean enableStateLayout() {
		return true;
	}

	/**
	 * Zero uses the stock ui_recycler_layout as the whole content; a nonzero layout must contain a
	 * view with id ui_recycler_layout.
	 */
	protected int customLayoutId(){
		return 0;
	};

	@Override
	public void initView() {
		// super.initView must run first, because it creates the inflater and mStateLayout used
		// below.
		super.initView();
		if(customLayoutId()==0){
			mUIRecyclerLayout = (UIRecyclerLayout) inflater.inflate(R.layout.ui_recycler_layout, mStateLayout,false);
			mStateLayout.setContentView(mUIRecyclerLayout).initWithState(StateLayout.STATE_LOADING);
		}else {
			mContentLayout = inflater.inflate(customLayoutId(), mStateLayout, false);
			mUIRecyclerLayout = (UIRecyclerLayout) mContentLayout.findViewById(R.id.ui_recycler_layout);
			mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
		}
		// Both branches get a linear layout manager.
		mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));
		mUIToolBar = (UItoolBar) findViewById(R.id.status_toolbar);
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

	protected void onRefreshComplete(){
		// Waits 300 ms before checking. An adapter must already be set. Zero items selects an
		// error page by connectivity, so with 0 items offline the no-network page appears after a
		// further 150 ms; otherwise the content shows.
		mUIRecyclerLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount()==0) {
					smartIdentifyError();
				}
				else{
					showContentView();
				}
				mUIRecyclerLayout.onRefreshComplete();
			}
		},300);
	}

	/**
	 * With 0 items, the exact message 没有数据 ("no data") selects the empty page; any other message
	 * selects an error page. With items, the content shows and the message becomes a toast: the
	 * timeout and connection-failure exception texts are replaced by their friendlier strings, and
	 * anything else is shown as is.
	 */
	protected  void onRefreshComplete(final String errorMsg){
		mUIRecyclerLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount()==0) {
					if(TextUtils.equals(errorMsg,"没有数据")){
						showEmptyView();
					}else {
						smartIdentifyError();
					}
				}
				else{
					showContentView();
					if(TextUtils.equals(mContext.getResources().getString(R.string.network_connection_timeout_exception),errorMsg)){
						ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.network_connection_timeout));
					}else if(TextUtils.equals(mContext.getResources().getString(R.string.network_connection_failed_exception),errorMsg)){
						ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.network_connection_failed));
					}else {
						ToastUtils.showShortToast(mContext,errorMsg);
					}
				}
				mUIRecyclerLayout.onRefreshComplete();
			}
		},300);
	}

	protected void onUIRecyclerRefreshComplete() {
		//仅显示请求结果mStateLayout 不带自动隐藏的toast
		if(mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount()==0) {
			showEmptyView();
		}
		else{
			showContentView();
		}
		mUIRecyclerLayout.onRefreshComplete();
	}

	protected void clickToRefresh(){
		// Shows only the loading page; loading the data itself is left to subclasses that override
		// this.
		showLoadingView();
	}


}
