/*
 * Builds a tabbed list screen on top of BaseTabActivity. initData styles the toolbar and sizes the
 * pager's off-screen cache. createFragmentsData fills mFragmentList with four lazily loading
 * StrategyItemFragment tabs that differ only by title. initEvents wires the right toolbar icon to
 * open CommonWebActivity with a FAQ title and page address passed in a Bundle.
 */
package com.sz.strategy.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseTabActivity;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.sz.strategy.R;
import com.sz.strategy.ui.fragments.StrategyItemFragment;

/**
 * 描述：智选组合列表
 */
public class ZhiXuanZuHeListActivity extends BaseTabActivity{
    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        // With four tabs, a limit of four keeps every page alive once it is created, so switching
        // tabs does not rebuild a fragment and reload its list.
        mViewPager.setOffscreenPageLimit(4);
        mUIToolBar.setTitle("智选组合");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.strategy_faq), 18,19);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back_icon));
    }

    @Override
    protected void createFragmentsData() {
        // Tab order follows insertion order, and enableLazyLoad is set on each fragment so a tab's
        // content is not built up front.
        mFragmentList.add(new StrategyItemFragment().enableLazyLoad().setTitle("年化收益率"));
        mFragmentList.add(new StrategyItemFragment().enableLazyLoad().setTitle("总收益率"));
        mFragmentList.add(new StrategyItemFragment().enableLazyLoad().setTitle("成功率"));
        mFragmentList.add(new StrategyItemFragment().enableLazyLoad().setTitle("最大回撤"));
        // The list is filled before the base implementation runs, so the base class sees all four
        // fragments.
        super.createFragmentsData();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY,"常见问题");
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,"http://web.vendor.example/active/strategy/strategy.html");
                // The cast requires mContext to be an Activity instance; any other Context would
                // throw ClassCastException here.
                UIHelper.startActivity((Activity) mContext,CommonWebActivity.class,bundle);
            }
        });
    }
}
