/*
 * Lists the app's agreement documents and opens each one as a bundled HTML asset in
 * CommonWebActivity. The screen registers with AboutAgreementLogic, requests the row descriptors
 * in initData, and builds the UIBox list in onGetAgreementDescriptorSuccess, where each row id
 * maps to a page title and an asset path. All navigation goes through gotoWebActivity, so every
 * document opens the same way.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.AboutAgreementLogic;
import com.valleno.accountmanager.mvc.observer.AboutAgreementObserver;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.List;

public class AboutAgreementActivity extends BaseActivity implements AboutAgreementObserver {

	@Override
	public void addObserver() {
		super.addObserver();
		AboutAgreementLogic.getInstance().addObserver(this);
	}
	
	@Override
	public void removeObserver() {
		// It unregisters from AboutAgreementLogic before the base class teardown runs, the reverse
		// of the order used in addObserver.
		AboutAgreementLogic.getInstance().removeObserver(this);
		super.removeObserver();
	}
	
	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_about_agreement;
	}

	@Override
	public void initView() {
		super.initView();
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		// No mUIBox field is declared in this class, so this assigns the one inherited from
		// BaseActivity.
		mUIBox = (UIBox) findViewById(R.id.ui_box);
	}

	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
		mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
		mUIToolBar.setTitle("相关协议");
		AboutAgreementLogic.getInstance().getAgreementDescriptor();
	}

	@Override
	public void onGetAgreementDescriptorSuccess(List<GroupDescriptor> groupDescriptorList) {
		mUIBox.initializeData(groupDescriptorList, new OnRowChangedListener() {
			
			@Override
			public void onRowChanged(int rowId, String content) {
				
			}
			
			@Override
			public void onRowChanged(int rowId) {
				 // Ids 1 to 6 each open one local asset page, and the first argument becomes that
				 // page's title. An id outside that range does nothing. For example, row 3 opens
				 // fengxianjs.html.
				 if (rowId == 1) {
					gotoWebActivity("注册协议", "file:///android_asset/yonghu.html");
				}else if (rowId == 2) {
					gotoWebActivity("隐私保护", "file:///android_asset/yinsibaohu.html");
				}else if (rowId == 3) {
					gotoWebActivity("风险揭示", "file:///android_asset/fengxianjs.html");
				}else if (rowId == 4) {
					gotoWebActivity("风险提示", "file:///android_asset/fengxiantishi.html");
				}else if (rowId == 5) {
					gotoWebActivity("购买协议", "file:///android_asset/chanping.html");
				}else if (rowId == 6) {
					gotoWebActivity("直播公约", "file:///android_asset/wenming.html");
				}
			}
		});
		// This redraws the box so the rows just passed to initializeData appear.
		mUIBox.notifyDataChanged();
	}
	
	private void gotoWebActivity(String title,String url){
		Bundle bundle = new Bundle();
		bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
		bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
		bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_IN_NATIVE_KEY, true);
		UIHelper.startActivity(this,CommonWebActivity.class,bundle);
	}
}
