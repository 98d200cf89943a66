/*
 * Runs a fixed start-up sequence for AppCompat screens. onCreate drops the title bar, inflates the
 * subclass layout and scales its root for multi-screen support. It then calls parseIntentParam,
 * initView, initAdapter, initData and initEvents in that order. When enableStateLayout returns
 * true, initView fills a StateLayout with empty, error, no-network and loading pages, and the
 * show*View methods switch among them, most after a short post delay. Dismissing the loading popup
 * cancels all NetworkEngine requests, and so does finish. Resume and pause report page start and
 * end to the analytics agent, and resume and stop add and remove the activity in
 * ActivityManageUtil.
 */
package com.valleno.baseplatform.coreui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.interfaces.IBaseActivity;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.LoadingSolarPopupWindow;
import com.valleno.baseplatform.coreui.status.DefaultStatusProvider;
import com.valleno.baseplatform.coreui.status.StatusProvider;
import com.valleno.baseplatform.coreui.status.StatusUIManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppActivity extends AppCompatActivity implements
		IBaseActivity {

	public final static String EXTRA_RESULT = "intent.extra.RESULT";

	/**
	 * Simple name of the concrete subclass, not of this base class; used as the log tag and as the
	 * page name given to the analytics calls in onResume and onPause.
	 */
	protected final String BaseTAG = this.getClass().getSimpleName();


	protected Context mContext;

	/**
	 * Set only when getLoadContentViewLayoutId returns a nonzero id and stays null otherwise;
	 * initStatusUI hands it to every status provider as the host view.
	 */
	protected View mContentView;

	/**
	 * Assigned only in initStateLayout, so it stays null unless enableStateLayout returns true;
	 * BaseRecyclerActivity inflates its content with it.
	 */
	protected LayoutInflater inflater;

	protected Intent mIntent;

	protected UIBox mUIBox;

	protected UItoolBar mUIToolBar;

	/**
	 * Bound only when enableStateLayout is true; the show*View methods use it without a null
	 * check, so the layout needs a view with id state_layout.
	 */
	protected StateLayout mStateLayout;

	protected LoadingSolarPopupWindow mLoadingPopupWindow;

	protected StatusUIManager mStatusUIManager;

	/**
	 * Filled from the param query of an ACTION_VIEW intent's data URI; it stays null for other
	 * launches.
	 */
	protected RouterParamEntity mRouterParamEntity;
	/**
	 * Looked up by id after initStateLayout has run; showErrorViewWithTip hides it.
	 */
	private UITextView reloadBtn;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before super.onCreate and setContentView set up
		// the window decor, or the platform rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Logging.d("BaseAppActivity", "------当前页面-------------------->" + BaseTAG);
		// getContentViewLayoutId is not implemented in this abstract class, so every concrete
		// subclass must supply the layout.
		setContentView(getContentViewLayoutId());
		splash();
		SupportMultiScreensHelper.scale(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
		// mContext is assigned only after setContentView and splash, so an override of splash
		// cannot use it; the hooks called below can.
		mContext = this;
		addObserver();
		if (getLoadContentViewLayoutId() != 0) {
			// Despite the method's name, its value is passed to findViewById, so a subclass must
			// return a view id here, not a layout id.
			mContentView = findViewById(getLoadContentViewLayoutId());
		}
		// Intent parameters are parsed before initView, so initView and every later hook already
		// see mRouterParamEntity.
		parseIntentParam();
		initView();
		initAdapter();
		initData();
		initEvents();
	}

	public UItoolBar getToolBar(){
		return mUIToolBar;
	}
	protected void splash(){

	}

	/**
	 * Creates the popup on the first call and reuses it afterwards. Its dismiss listener cancels
	 * every NetworkEngine request, so hiding the loader also drops the pending calls. The loop
	 * keeps calling showPopupWindow until isShowing reports true.
	 */
	public void showLoading() {
		if (mLoadingPopupWindow == null) {
			mLoadingPopupWindow = new LoadingSolarPopupWindow(this);
			mLoadingPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					NetworkEngine.getInstance().cancelAll();
				}
			});
		}
		while (!mLoadingPopupWindow.isShowing()) {
			mLoadingPopupWindow.showPopupWindow();
			Logging.i("Mytag","showPoupupWindow");
		}
	}

	/**
	 * Does nothing if showLoading never created the popup; a dismiss fires the listener, which
	 * cancels all network requests.
	 */
	public void hideLoading() {
		Logging.i("Mytag","hideLoading");
		if (mLoadingPopupWindow != null) {
			mLoadingPopupWindow.dismiss();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void addObserver() {

	}

	@Override
	public void removeObserver() {

	}

	/**
	 * Subclasses return true to have initView build the StateLayout; with false, mStateLayout and
	 * inflater stay null.
	 */
	@Override
	public boolean enableStateLayout() {
		return false;
	}

	// [start]BaseActivity 状态页

	@Override
	public View.OnClickListener onReloadListener() {
		// The default listener only writes a log line. initStateLayout calls this factory twice,
		// once for the error page and once for the no-network page, so each gets its own listener
		// instance.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logging.d("eldevio","click reload btn");
			}
		};
	}

	@Override
	public void initView() {
		// Subclasses that override initView must call super first, because the state layout and
		// the inflater are created here.
		initSuperSate();

	}

	protected void initSuperSate() {
		if(enableStateLayout()) {
			initStateLayout();
		}
		reloadBtn = (UITextView) findViewById(R.id.reload_loading_failed_tv);
	}

	private void initStateLayout() {
		mStateLayout = (StateLayout) findViewById(R.id.state_layout);
		inflater = LayoutInflater.from(mContext);
		// Each page is inflated with the StateLayout as parent, so it gets that parent's layout
		// params, but it is not attached; the setters below hand the pages to the StateLayout.
		View emptyView = inflater.inflate(R.layout.status_nodata_layout,mStateLayout,false);
		View errorView = inflater.inflate(R.layout.status_loading_failed_layout,mStateLayout,false);
		View networkErrorView = inflater.inflate(R.layout.status_no_network_layout,mStateLayout,false);
		View loadingView = inflater.inflate(R.layout.status_loading_layout,mStateLayout,false);
		//加入内容失败和无网络的点击事件
		errorView.findViewById(R.id.reload_loading_failed_tv).setOnClickListener(onReloadListener());
		networkErrorView.findViewById(R.id.reload_network_error_tv).setOnClickListener(onReloadListener());
		mStateLayout.setEmptyView(emptyView)
				.setErrorView(errorView)
				.setNetworkErrorView(networkErrorView)
				.setLoadingView(loadingView);
	}

	protected void showContentView(){
		// Each switch is posted with a delay: 20 ms for content, 150 ms for error, no-network and
		// empty. Switches therefore apply in order of due time, not in call order. Example:
		// showErrorView at t=0 falls due at 150 ms and showContentView at t=10 falls due at 30 ms,
		// so content appears first and the error page then replaces it.
		mStateLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mStateLayout.setState(StateLayout.STATE_CONTENT);
			}
		}, 20);
	}

	protected void showErrorView(){
		ToastUtils.showShortToast(mContext,"别紧张，试试重新刷新页面");
		mStateLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mStateLayout.setState(StateLayout.STATE_ERROR);
			}
		}, 150);
	}

	/**
	 * Unlike showErrorView, this switches at once with no delay and hides reloadBtn before showing
	 * the caller's message.
	 */
	protected void showErrorViewWithTip(String tipMsg){
		ToastUtils.showShortToast(mContext,tipMsg);
		reloadBtn.setVisibility(View.GONE);
		mStateLayout.setState(StateLayout.STATE_ERROR);
	}

	protected void showNetworkErrorView(){
		ToastUtils.showShortToast(mContext,"网络好像出了问题");
		mStateLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				mStateLayout.setState(StateLayout.STATE_NETWORK_ERROR);

			}
		}, 150);
	}

	/**
	 * Switches at once, so any delayed switch posted earlier still runs afterwards and replaces
	 * the loading page.
	 */
	protected void showLoadingView(){
		mStateLayout.setState(StateLayout.STATE_LOADING);
	}


	protected void showEmptyView(){
		mStateLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				mStateLayout.setState(StateLayout.STATE_EMPTY);

			}
		}, 150);
	}

	/**
	 * Chooses by connectivity: while connected it shows the error page with its reload button,
	 * otherwise the no-network page; both first show a toast.
	 */
	protected void smartIdentifyError(){
		if(NetworkUtils.isConnected(mContext)) {
			showErrorView();
		}
		else{
			showNetworkErrorView();
		};
	}

	// [end]BaseActivity 状态页

	@Override
	public void initAdapter() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvents() {

	}

	@Override
	public void parseIntentParam() {
		// Reads only ACTION_VIEW intents. ParseJackson maps the JSON text of the param query
		// parameter onto RouterParamEntity. For a data URI whose query is param=<JSON>, the
		// decoded JSON becomes the entity. With no URI, or an empty or missing param, the field
		// keeps its old value.
		mIntent = getIntent();
		String action = mIntent.getAction();
		// 通过scheme启动
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = mIntent.getData();
			if (uri != null) {
				String defaultParam = uri.getQueryParameter("param");
				if (!TextUtils.isEmpty(defaultParam)) {
					mRouterParamEntity = ParseJackson.parseStringToObject(defaultParam, RouterParamEntity.class);
				}
			}
		}
	}

	@Override
	public int getLoadContentViewLayoutId() {
		// Zero means no content view is looked up, so mContentView stays null.
		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(BaseTAG);
		MobclickAgent.onResume(this);

		// Adds the activity on every resume and removes it in onStop. While ActivityManageUtil's
		// isQuitApp flag is set, every activity of this base class finishes itself as soon as it
		// resumes.
		ActivityManageUtil.addActivity(BaseAppActivity.this);
		if (ActivityManageUtil.getInstance().isQuitApp) {
			finish();
		}
	}


	@Override
	protected void onPause() {
		// Pause and page end are reported before super.onPause; onResume reports after
		// super.onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(BaseTAG);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Logs how many activities remain in ActivityManageUtil and their class names, to trace
		// the task stack.
		ActivityManageUtil.removeActivity(BaseAppActivity.this);
		Logging.i("ActivityTask","本地Activity存储数量:"+ActivityManageUtil.activities.size());
		for (Activity activity : ActivityManageUtil.activities) {
			Logging.i("ActivityTask","TaskActivityName:"+activity.getClass().getSimpleName());
		}
	}

	@Override
	protected void onDestroy() {
		// Observers are removed before super.onDestroy, matching addObserver in onCreate.
		removeObserver();
		super.onDestroy();
	}

	protected void cancleNetWork() {
		NetworkEngine.getInstance().cancelAll();
	}

	// [start] BaseActivity 状态切换
	public void initStatusUI() {
		// Registers six default status providers, each under its own key and bound to
		// mContentView, all with empty creation callbacks. onCreate does not call it, and
		// mContentView is non-null only when getLoadContentViewLayoutId is nonzero.
		mStatusUIManager = new StatusUIManager();
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultLoadingStatusView(mContext,
						"base_loading",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {

							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultEmptyStatusView(mContext,
						"empty",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {

							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultServerErrorStatusView(mContext,
						"server-error",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {

							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultLogicFailStatusView(mContext,
						"logic-fail",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {

							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultNetOffStatusView(mContext,
						"netoff",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {

							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
		mStatusUIManager.addStatusProvider(
				new DefaultStatusProvider.DefaultLocalErrorStatusView(mContext,
						"local-error",
						mContentView,
						new StatusProvider.OnStatusViewCreateCallback() {
							@Override
							public void onCreate(int status, View statusView) {
							}
						}));
	}

	// [end]

	@Override
	protected void onNewIntent(Intent intent) {
		// Repeats parseIntentParam's logic for an intent delivered to an existing instance.
		// mIntent is replaced, but mRouterParamEntity keeps its previous value when the new URI
		// has no param. None of the init hooks run again.
		super.onNewIntent(intent);
		mIntent = intent;
		String action = mIntent.getAction();
		// 通过scheme启动
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = mIntent.getData();
			if (uri != null) {
				String defaultParam = uri.getQueryParameter("param");
				if (!TextUtils.isEmpty(defaultParam)) {
					mRouterParamEntity = ParseJackson.parseStringToObject(defaultParam, RouterParamEntity.class);
				}
			}
		}
	}

	@Override
	public void finish() {
		// Every finish, including the one from onResume's quit check, also cancels all requests
		// held by the NetworkEngine singleton, not only this screen's.
		super.finish();
		cancleNetWork();
	}
}
