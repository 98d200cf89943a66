/*
 * Shows the advisor screen: initView styles the toolbar with a black title, a back icon and a
 * divider, then places a new MyExclusiveAdvisorFragment into the container view.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.ui.fragment.MyExclusiveAdvisorFragment;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

/**
 * 智能投顾界面
 *
 */
public class MyRerogativeActivity extends BaseActivity {


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_rerogative;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setTitle("智能投顾");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back_icon));
        mUIToolBar.showDivideLine();

        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, accepting that the transaction may be lost when that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyExclusiveAdvisorFragment()).commitAllowingStateLoss();
    }
}
