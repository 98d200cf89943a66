/*
 * Hosts a paging container with a single tab: a lazily loaded ViewPointListFragment of type 0,
 * under a toolbar titled with the opinion string. initData fills tabList, and the adapter set in
 * initEvents reads its count, pages and titles from that list. The list must therefore exist
 * before the pager asks the adapter for pages.
 */
package com.valleno.nniu.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.viewpager.UIViewPager;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.ui.fragment.ViewPointListFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPointListActivity extends BaseActivity {

    private UIViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Pages in display order. The adapter's count, items and page titles all come from this list.
     */
    private List<BaseAppFragment> tabList;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_view_point_list;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mViewPager = (UIViewPager) findViewById(R.id.view_point_list_viewpager);
    }


    @Override
    public void initData() {
        super.initData();

        mUIToolBar.setTitle(getResources().getString(R.string.opinion));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));

        tabList = new ArrayList<>();

        ViewPointListFragment mViewPointListFragment = new ViewPointListFragment();
        new ViewPointListFragment();

        mViewPointListFragment.setType(0);

        // enableLazyLoad and setTitle chain, and the chained result is what gets added to tabList.
        tabList.add(mViewPointListFragment.enableLazyLoad().setTitle("观点列表"));



    }

    @Override
    public void initEvents() {
        super.initEvents();

        // FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem
        // is only called for positions that have not been created yet.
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
                // Moves the pager to whatever page was just selected.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




    }
}
