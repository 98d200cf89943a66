/*
 * Hosts five tabs of SilkBagFragment in a pager: all products, then one tab for each product state
 * code 1 to 4 (pre-sale, running, stopped, ended). initData builds the fragment list in tab order,
 * and initEvents wraps it in a pager adapter and links the TabLayout to the pager. Activity
 * results are forwarded to the first tab's fragment.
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
import com.valleno.nniu.ui.fragment.SilkBagFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 锦囊列表
 * </pre>
 */
public class SilkBagListActivity extends BaseActivity {

    private TabLayout mTab;
    private UIViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Fragments in tab order; index 0 is the unfiltered list, which receives activity results.
     */
    private List<BaseAppFragment> tabList;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_silk_bag_list;
    }

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mTab = (TabLayout) findViewById(R.id.silk_list_tab);
        mViewPager = (UIViewPager) findViewById(R.id.silk_list_viewpager);
        // Limit 4 with five pages keeps every tab's fragment alive while any tab is shown, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setTitle(getResources().getString(R.string.silk_bag));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        tabList = new ArrayList<>();

        SilkBagFragment wholeData = new SilkBagFragment();
        SilkBagFragment preSale = new SilkBagFragment();
        SilkBagFragment working = new SilkBagFragment();
        SilkBagFragment stoppedSell = new SilkBagFragment();
        SilkBagFragment alreadyOver = new SilkBagFragment();

        wholeData.setType(0);
        preSale.setType(0);
        working.setType(0);
        stoppedSell.setType(0);
        alreadyOver.setType(0);

        // Param types 1 to 4 match the product state codes, one per tab. The first tab sets none
        // and so keeps the fragment's own default.
        preSale.setParamType(1);
        working.setParamType(2);
        stoppedSell.setParamType(3);
        alreadyOver.setParamType(4);

        // Titles come from the same state strings used for the state label on the introduction
        // page; lazy load is enabled on each tab.
        tabList.add(wholeData.enableLazyLoad().setTitle(getResources().getString(R.string.silk_reference_tab_whole)));
        tabList.add(preSale.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_yu_shou)));
        tabList.add(working.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_yunxing)));
        tabList.add(stoppedSell.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_ting_shou)));
        tabList.add(alreadyOver.enableLazyLoad().setTitle(getResources().getString(R.string.run_state_jie_shu)));
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instance is returned for a position every time. After the activity
                // is recreated, the pager uses the restored fragments instead of these instances.
                return tabList.get(position);
            }

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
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

        // Tabs take their labels from getPageTitle, so the tab order follows tabList.
        mTab.setupWithViewPager(mViewPager);
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mTab.setTabTextColors(getResources().getColor(R.color.appTextGray), getResources().getColor(R.color.colorPrimary));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem between startUpdate and finishUpdate returns the fragment already added
        // for position 0 rather than a new one, so the result reaches the fragment on screen even
        // after recreation.
        mFragmentPagerAdapter.startUpdate(mViewPager);
        Fragment wholeFragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mViewPager, 0);
        mFragmentPagerAdapter.finishUpdate(mViewPager);
        wholeFragment.onActivityResult(requestCode,resultCode,data);
    }
}
