/*
 * Builds a tabbed screen from a toolbar, a ViewPager and a SlidingTabLayout, with pages taken from
 * fragments that subclasses put in mFragmentList. initView must run before initData and
 * initEvents, because both use the views it looks up. initData builds the adapter over the list,
 * and initEvents binds the tab strip to the pager.
 */
package com.valleno.baseplatform.coreui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity extends BaseAppActivity {

    /**
     * The adapter reads this list on every call, so the page count, each page and each tab title
     * all follow its current contents.
     */
    protected List<BaseAppFragment> mFragmentList = new ArrayList<>();
    protected ViewPager mViewPager;
    protected SlidingTabLayout mTab;
    protected FragmentPagerAdapter mFragmentPagerAdapter;
    protected View mDivideLineView;
    protected View mSpaceDivideView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void initView() {

        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);

        mViewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        mTab = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mDivideLineView = findViewById(R.id.divide_line_view);
        mSpaceDivideView = findViewById(R.id.space_divide_view);


    }

    @Override
    public void initData() {
        super.initData();
        // createFragmentsData runs after the toolbar is styled and needs mViewPager from initView.
        mUIToolBar.setBackgroundResource(R.color.white);
        createFragmentsData();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Every page change goes through setSelected, so a subclass that overrides it sees
            // each new position.
            public void onPageSelected(int position) {
                setSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Binding the tabs here, after the adapter was set in initData, gives the strip pages to
        // show.
        mTab.setViewPager(mViewPager);
    }

    protected void setMargin(int left, int top, int right, int bottom) {
        // The cast assumes the pager's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }

    protected void setSelected(int curItem) {
        // Passing false jumps to the page without the smooth-scroll animation.
        mViewPager.setCurrentItem(curItem, false);
    }

    protected void createFragmentsData() {

        // Three fragments in the list give three pages and three tab titles.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentList.get(position).getTitle();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);


    }
}
