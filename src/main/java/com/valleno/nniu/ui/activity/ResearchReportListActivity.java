/*
 * Builds a five-tab screen in which every page is a ResearchReportFragment. initView finds the tab
 * strip and pager. initData creates the fragments, sets each one's type, run-state filter, title
 * and lazy loading, and collects them in tabList. initEvents wraps tabList in a pager adapter and
 * binds the tabs to the pager. tabList must be filled before the pager asks the adapter for pages.
 * onActivityResult sends results to the first tab's fragment.
 */
package com.valleno.nniu.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.viewpager.UIViewPager;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.ui.fragment.ResearchReportFragment;

import java.util.ArrayList;
import java.util.List;

public class ResearchReportListActivity extends BaseActivity {

    private TabLayout mTab;
    private UIViewPager mViewPager;
    private List<BaseAppFragment> tabList;
    private FragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_research_report_list;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mTab = (TabLayout) findViewById(R.id.research_list_tab);
        mViewPager = (UIViewPager) findViewById(R.id.research_list_viewpager);
        // With five tabs, a limit of 4 keeps all four pages beside the visible one alive, so
        // swiping never destroys a tab's fragment or its loaded data.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setTitle(getResources().getString(R.string.reference));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        tabList = new ArrayList<>();

        // The "whole" tab gets no setParamType call, so it keeps whatever run-state filter the
        // fragment has by default.
        ResearchReportFragment wholeData = new ResearchReportFragment();

        ResearchReportFragment preSale = new ResearchReportFragment();
        ResearchReportFragment working = new ResearchReportFragment();
        ResearchReportFragment stopSell = new ResearchReportFragment();
        ResearchReportFragment alreadyOver = new ResearchReportFragment();
        wholeData.setType(0);

        preSale.setType(0);
        working.setType(0);
        alreadyOver.setType(0);
        // Run state filter per tab: 1 pre-sale, 2 running, 3 stopped, 4 finished
        preSale.setParamType(1);
        working.setParamType(2);
        stopSell.setParamType(3);
        alreadyOver.setParamType(4);

        // The order of these adds sets the tab positions 0 to 4; onActivityResult depends on the
        // "whole" fragment staying at position 0.
        tabList.add(wholeData.enableLazyLoad().setTitle(getResources().getString(R.string.silk_reference_tab_whole)));
        tabList.add(preSale.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_yu_shou)));
        tabList.add(working.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_yunxing)));
        tabList.add(stopSell.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_ting_shou)));
        tabList.add(alreadyOver.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_jie_shu)));

    }


    @Override
    public void initEvents() {
        super.initEvents();

        // getItem hands back the prebuilt instance for each position, and FragmentPagerAdapter
        // keeps the fragments attached once created, so each tab keeps the same fragment object.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabList.get(position);
            }

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles become the tab labels when setupWithViewPager builds the tabs
                // below.
                return tabList.get(position).getTitle();
            }
        };

        mViewPager.setAdapter(mFragmentPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupWithViewPager creates one tab per adapter page, using getPageTitle, so the adapter
        // must already be set on the pager.
        mTab.setupWithViewPager(mViewPager);
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // The first color is the normal tab text, and the second is the selected tab text.
        mTab.setTabTextColors(
                getResources().getColor(R.color.appTextGray),
                getResources().getColor(R.color.colorPrimary));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //解决Viewpager引起的onActivityResult失效问题
        mFragmentPagerAdapter.startUpdate(mViewPager);
        // instantiateItem returns the fragment already attached for position 0, or creates and
        // adds one; startUpdate and finishUpdate around it commit any pending fragment
        // transaction. Only this "whole" fragment receives the result; the other tabs never see
        // it.
        Fragment wholeFragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mViewPager, 0);
        mFragmentPagerAdapter.finishUpdate(mViewPager);
        wholeFragment.onActivityResult(requestCode, resultCode, data);
    }
}
