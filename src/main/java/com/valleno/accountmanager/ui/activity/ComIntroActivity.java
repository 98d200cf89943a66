/*
 * Shows the company introduction text. The screen registers with ComIntroLogic, and initData
 * requests the text after initView has set up the toolbar and found the text view. When
 * onGetIntroSuccess fires, the text is written into that view. Failures are ignored, leaving the
 * view as the layout defines it.
 */
package com.valleno.accountmanager.ui.activity;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.ComIntroLogic;
import com.valleno.accountmanager.mvc.observer.ComIntroObserver;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class ComIntroActivity extends BaseActivity implements ComIntroObserver {
	
	UITextView mComIntroContent;

	@Override
	public void addObserver() {
		super.addObserver();
		ComIntroLogic.getInstance().addObserver(this);
	}
    
	@Override
	public void removeObserver() {
		super.removeObserver();
		ComIntroLogic.getInstance().removeObserver(this);
	}
	
	@Override
	public void initView() {
		super.initView();
		// Unlike the other screens here, the toolbar is fully configured in initView rather than
		// in initData.
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
		mUIToolBar.setTitle("公司介绍");
		mComIntroContent = (UITextView) findViewById(R.id.com_intro_content);
		
	}
    
	@Override
	public void initData() {
		super.initData();
		ComIntroLogic.getInstance().getComIntroMsg();
	}
	
	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_com_intro;
	}

	/**
	 * The message is shown as is, replacing whatever the text view held.
	 */
	@Override
	public void onGetIntroSuccess(String msg) {
		mComIntroContent.setText(msg);
	}

	/**
	 * The failure message is dropped, and the user gets no feedback.
	 */
	@Override
	public void onFailed(String msg) {
		
	}

}
