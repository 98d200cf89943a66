/*
 * Shows the "about us" menu. The screen registers itself with the AboutLogic singleton so results
 * can reach it, then asks for row data in initData. When onFetchAboutSuccess arrives, it fills the
 * UIBox with those rows. initView must run before initData because the toolbar configured there is
 * looked up in initView. Tapping a row opens the screen mapped to that row's id.
 */
package com.valleno.accountmanager.ui.activity;

import android.app.Activity;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.AboutLogic;
import com.valleno.accountmanager.mvc.observer.AboutObserver;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.List;

public class AboutActivity extends BaseActivity implements AboutObserver {
	
	private UIBox mUIBox;
	
	@Override
	public void addObserver() {
		super.addObserver();
		AboutLogic.getInstance().addObserver(this);
	}
	
	@Override
	public void removeObserver() {
		super.removeObserver();
		AboutLogic.getInstance().removeObserver(this);
	}
	
	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initView() {
		super.initView();
		// mUIToolBar is not declared here, so it is the inherited BaseActivity field; this class's
		// mUIBox field is assigned on the next line.
		mUIToolBar =(UItoolBar) findViewById(R.id.toolbar);
		mUIBox = (UIBox) findViewById(R.id.ui_box);
	}

	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
		mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));

		mUIToolBar.setTitle("关于我们");
		AboutLogic.getInstance().fetchAboutData();
	}

	@Override
	public void onFetchAboutSuccess(List<GroupDescriptor> groupDescriptorList) {
		// Only the id-only callback navigates: ids 1 to 4 open company intro, contact, feedback
		// and agreements, and any other id does nothing. The content-change callback is empty.
		mUIBox.initializeData(groupDescriptorList, new OnRowChangedListener() {
			
			@Override
			public void onRowChanged(int rowId, String content) {
				
			}
			
			@Override
			public void onRowChanged(int rowId) {
				switch (rowId) {
				case 1:
					UIHelper.startActivity((Activity)mContext, ComIntroActivity.class);
					break;
				case 2:
					UIHelper.startActivity((Activity)mContext, ConnectUsActivity.class);
					break;
				case 3:
					UIHelper.startActivity((Activity)mContext, FeedBackActivity.class);
					break;
				case 4:
					UIHelper.startActivity((Activity)mContext, AboutAgreementActivity.class);
					break;
				default:
					break;
				}
			}
		});
		// The UIBox is redrawn only after the new rows are in place; without this call the list
		// keeps its old contents.
		mUIBox.notifyDataChanged();
	}

}
