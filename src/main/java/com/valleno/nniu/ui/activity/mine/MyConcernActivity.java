/*
 * Builds a two-tab screen on top of the shared tab activity. initData styles the toolbar, shows
 * the divider and sets how many pages stay alive. createFragmentsData fills the fragment list with
 * two lazily loaded tabs before the base class handles it.
 */
package com.valleno.nniu.ui.activity.mine;

import android.graphics.Color;
import android.view.View;

import com.valleno.baseplatform.coreui.activity.BaseTabActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.ui.fragment.MyConcernClazzFragment;
import com.valleno.nniu.ui.fragment.MyConcernStrategyFragment;

public class MyConcernActivity extends BaseTabActivity {

    @Override
    public void initData() {
        super.initData();
        mSpaceDivideView.setVisibility(View.VISIBLE);
        // With only two tabs, a limit of 2 keeps both fragments alive, so switching tabs never
        // destroys the other page.
        mViewPager.setOffscreenPageLimit(2);
        mUIToolBar.setTitle("我的关注");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.strategy_faq), 18.0F, 19.0F);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back_icon));
    }

    @Override
    protected void createFragmentsData() {
        mFragmentList.add(new MyConcernClazzFragment().enableLazyLoad().setTitle("关注课堂"));
        mFragmentList.add(new MyConcernStrategyFragment().enableLazyLoad().setTitle("关注策略"));
        // The list is filled first so that both entries already exist when the base method runs.
        super.createFragmentsData();
    }
}
