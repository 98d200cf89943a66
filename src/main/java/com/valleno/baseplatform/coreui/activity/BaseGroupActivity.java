/*
 * Gives ActivityGroup-based screens a start-up sequence like BaseAppActivity's. onCreate inflates
 * the subclass layout, scales its root, then runs initView, initAdapter, parseIntentParam,
 * initData and initEvents in that order, so mRouterParamEntity is not yet parsed during initView
 * or initAdapter. There is no StateLayout support and no ActivityManageUtil tracking. Dismissing
 * the loading popup cancels all NetworkEngine requests, and so does onDestroy. Resume and pause
 * report page start and end to the analytics agent.
 */
package com.valleno.baseplatform.coreui.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.interfaces.IBaseActivity;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.LoadingSolarPopupWindow;
import com.valleno.baseplatform.coreui.status.DefaultStatusProvider;
import com.valleno.baseplatform.coreui.status.StatusProvider;
import com.valleno.baseplatform.coreui.status.StatusUIManager;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * ActivityGroup is deprecated on the platform; the annotation silences those warnings for the
 * whole class.
 */
@SuppressWarnings("deprecation")
public abstract class BaseGroupActivity extends ActivityGroup implements
		IBaseActivity {

	/**
	 * Simple name of the concrete subclass; used in the start-up log and as the analytics page
	 * name.
	 */
	protected final String BaseTAG = this.getClass().getSimpleName();

	protected Context mContext;

	protected View mContentView;

	protected Intent mIntent;

	protected UIBox mUIBox;

	protected UItoolBar mUIToolBar;

	protected LoadingSolarPopupWindow mLoadingPopupWindow;

	protected StatusUIManager mStatusUIManager;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logging.d("BaseAppActivity", "------当前页面-------------------->" + BaseTAG);
		// Here the feature is requested after super.onCreate but still before setContentView; the
		// platform accepts it as long as no content has been added yet.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getContentViewLayoutId());
		// Scales the first child of the system content frame, which is the root of the layout set
		// just above.
		SupportMultiScreensHelper.scale(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
		mContext = this;
		addObserver();
		if (getLoadContentViewLayoutId() != 0) {
			// The value goes to findViewById, so a subclass returns a view id; zero leaves
			// mContentView null.
			mContentView = findViewById(getLoadContentViewLayoutId());
		}
		initView();
		initAdapter();

		// Runs after initView and initAdapter, unlike in BaseAppActivity, so only initData and
		// initEvents see the parsed entity.
		parseIntentParam();

		initData();
		initEvents();
	}


	/**
	 * Creates the popup on the first call; its dismiss listener cancels every NetworkEngine
	 * request. The loop repeats showPopupWindow until isShowing is true.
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
	 * No-op when the popup was never created; a dismiss also cancels network requests through the
	 * listener.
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

	@Override
	public void initView() {

	}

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
		// Parses only ACTION_VIEW intents and stores the result in mRouterParamEntity, which is
		// declared further down. When the param query is missing or empty, the field stays null.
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
		return 0;
	}

	@Override
	protected void onResume() {
		// Page start is reported after super.onResume, and page end before super.onPause.
		super.onResume();
		MobclickAgent.onPageStart(BaseTAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(BaseTAG);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		removeObserver();
		// Network cancellation happens on destroy, after observers are removed; BaseAppActivity
		// cancels in finish instead.
		NetworkEngine.getInstance().cancelAll();
		super.onDestroy();
	}

	// [start] BaseActivity 状态切换

	protected RouterParamEntity mRouterParamEntity;

	public void initStatusUI() {
		// Registers the same six default status providers as BaseAppActivity, all bound to
		// mContentView with empty callbacks; onCreate does not call this.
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
		super.onNewIntent(intent);
		// The new intent replaces mIntent, and mRouterParamEntity keeps its old value when the
		// param query is empty.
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
				// The raw param text is toasted whenever the intent carries a data URI, whether or
				// not it parsed.
				ToastUtils.showShortToast(mContext,defaultParam);
			}
		}
	}
}
