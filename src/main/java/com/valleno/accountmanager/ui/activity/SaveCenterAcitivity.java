/*
 * Shows a security settings screen whose rows come from SaveCenterLogic and sends row taps to the
 * password, phone or real-name screens. The activity registers itself as a SaveCenterLogic
 * observer in addObserver and asks for the rows again on every onResume. It receives them in
 * onInitviewSuccess, which hands them to the UIBox together with a tap listener and then refreshes
 * the box. Row ids 1 to 3 choose a target screen; any other id does nothing.
 */
package com.valleno.accountmanager.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SaveCenterLogic;
import com.valleno.accountmanager.mvc.controller.SetMobPhoneSecondLogic;
import com.valleno.accountmanager.mvc.observer.SaveCenterObserver;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.activity.RealNameIdentifyActivity;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.List;

public class SaveCenterAcitivity extends BaseActivity implements
		SaveCenterObserver {
	/**
	 * Row container found in initView and filled in onInitviewSuccess.
	 */
	private UIBox mUIBox;

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_save_center_acitivity;
	}

	@Override
	public void addObserver() {
		super.addObserver();
		SaveCenterLogic.getInstance().addObserver(this);

	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		SaveCenterLogic.getInstance().removeObserver(this);
	}

	@Override
	public void initView() {
		super.initView();
		this.mUIToolBar = ((UItoolBar) findViewById(R.id.toolbar));
		this.mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
				R.drawable.back2));
		mUIToolBar
		.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUIToolBar.setTitle("安全中心");
		mUIBox = ((UIBox) findViewById(R.id.ui_box));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests the rows each time the screen comes back to the foreground, not only on first
		// display, so returning from a screen opened below asks for a fresh set.
		SaveCenterLogic.getInstance().initData();

	}

	@Override
	public void onInitviewSuccess(List<GroupDescriptor> listdescriptors) {
		mUIBox.initializeData(listdescriptors, new OnRowChangedListener() {
			@Override
			public void onRowChanged(int Id) {
				switch (Id) {
				case 1:
					// Reads the stored login type. The value "quick_mobile" opens
					// ResetPassWdActivity and passes the type in the bundle under "type"; any
					// other value opens SetChangePasswordActivity, which asks for the old
					// password.
					String type = CacheFactory.getInstance()
							.buildNoDataCaCheHelper()
							.getStringBySP("third_login_type");
					if (type.equals("quick_mobile")) {
						Bundle bundle = new Bundle();
						bundle.putString("type", type);
						UIHelper.startActivity(SaveCenterAcitivity.this,
								ResetPassWdActivity.class, bundle);
					} else {
						UIHelper.startActivity(SaveCenterAcitivity.this,
								SetChangePasswordActivity.class);
					}
					break;
				case 2:
					// Sets the shared field whereSilkp on SetMobPhoneSecondLogic to 2 before
					// either phone screen opens.
					SetMobPhoneSecondLogic.getInstance().whereSilkp = 2;
					// An empty mobile number opens BindPhoneNumAvtivity; otherwise
					// SetMobPhoneFirstActivity changes the existing number.
					if (SignInLogic.getInstance().getUserInfo().getMobile()
							.equals("")) {
						UIHelper.startActivity((Activity) mContext,
								BindPhoneNumAvtivity.class);
					} else {
						UIHelper.startActivity((Activity) mContext,
								SetMobPhoneFirstActivity.class);
					}
					break;
				case 3:
					// Only users whose is_auth value is 0 are sent to real-name verification; any
					// other value leaves the tap with no effect.
					if (SignInLogic.getInstance().getUserInfo().getIs_auth() == 0)
						UIHelper.startActivity((Activity) mContext,
								RealNameIdentifyActivity.class);
					break;
				default:
					break;
				}

			}

			@Override
			public void onRowChanged(int Id, String type) {

			}
		});
		// Redraws the box after the new rows and listener are installed.
		mUIBox.notifyDataChanged();

	}

}
