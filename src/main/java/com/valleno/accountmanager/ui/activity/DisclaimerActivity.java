/*
 * Static screen that shows the disclaimer layout under a toolbar titled 免责声明 with a back label and
 * icon; its observer hooks only call through to BaseActivity.
 */
package com.valleno.accountmanager.ui.activity;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    public void addObserver() {
        super.addObserver();
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar field comes from BaseActivity and is assigned here before the toolbar is
        // configured.
        mUIToolBar =(UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle("免责声明");
    }
}
