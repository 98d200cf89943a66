/*
 * Hosts the information section: a toolbar, a sliding tab strip, and a ViewPager that pages
 * through eleven lazily loaded child fragments. initView finds and styles the views, and initData
 * builds the fragment list and the pager adapter. initEvents links the tab strip to the pager and
 * sends an analytics event when one of the first six pages is selected. onResume and onPause
 * bracket each visit so the time spent can be reported on leaving.
 */
package com.sz.information.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.sz.information.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯主页面
 */

public class HomeInfoFragment extends BaseAppFragment {
    /**
     * Pager pages in display order. The adapter reads the count, pages and titles straight from
     * this list, so its order sets the tab order and the positions tested in onPageSelected and
     * setSelected.
     */
    private List<BaseAppFragment> fragmentList;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    protected SlidingTabLayout mTab;
    /**
     * Placeholder view whose visibility depends on the selected page.
     */
    private View view_zhanwei;

    /**
     * Time of the latest onResume in milliseconds, which onPause uses to compute the visit length.
     */
    private long enterTime;
    private long leaveTimeLong;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home_info;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mViewPager = (ViewPager) rootView.findViewById(R.id.tab_viewpager);
        mUIToolBar = (UItoolBar) rootView.findViewById(R.id.toolbar);
        mTab = (SlidingTabLayout) rootView.findViewById(R.id.tab_layout);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        // Keeps up to five pages on each side of the current one attached, so nearby lazily loaded
        // tabs are not torn down while swiping.
        mViewPager.setOffscreenPageLimit(5);
        view_zhanwei = rootView.findViewById(R.id.view_zhanwei);

        // 得到屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        String phoneSize = "屏幕的分辨率为：" + dm.widthPixels + "*" + dm.heightPixels;
        Log.e("TagDemo", "" + Build.MODEL);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setTitle("示例资讯");
        fragmentList = new ArrayList<>();
        fragmentList.add(new ImportNewsFragment().enableLazyLoad().setTitle("要闻"));
        fragmentList.add(new RecommendFragment().enableLazyLoad().setTitle("推荐"));
        fragmentList.add(new TopicFragment().enableLazyLoad().setTitle("主题"));
        fragmentList.add(new AllHoursFragment().enableLazyLoad().setTitle("闪讯"));
        fragmentList.add(new MagazineFragment().enableLazyLoad().setTitle("期刊"));
        fragmentList.add(new GreateMenSayFragment().enableLazyLoad().setTitle("观点"));
        fragmentList.add(new FlashNewsFragment().enableLazyLoad().setTitle("快讯"));
        fragmentList.add(new FinanceHeadlinesFragment().enableLazyLoad().setTitle("头条"));
        fragmentList.add(new DomesticFinanceFragment().enableLazyLoad().setTitle("国内财经"));
        fragmentList.add(new NNiuNewsFragment().enableLazyLoad().setTitle("牛牛资讯"));
        fragmentList.add(new FinanceCalendarFragment().enableLazyLoad().setTitle("财经日历"));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragmentList.get(position).getTitle();
            }
        };

        mViewPager.setAdapter(mFragmentPagerAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
                // Positions 0 to 5 match 要闻, 推荐, 主题, 闪讯, 期刊 and 观点 in fragmentList; selecting any
                // later page sends no event.
                if (position == 0) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_YW_Click,null , false);
                }else if (position == 1){
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_TJ_Click,null , false);
                }else if (position == 2){
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_ZT_Click,null , false);
                }else if (position == 3){
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_SX_Click,null , false);
                }else if (position == 4){
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_QK_Click,null , false);
                }else if (position == 5){
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_GD_Click,null , false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTab.setViewPager(mViewPager);
    }

    private void setSelected(int curItem) {
        // Called from onPageSelected, so the pager is asked to show the page it has already
        // selected.
        mViewPager.setCurrentItem(curItem);
        // The placeholder is hidden on position 0 (要闻) and position 4 (期刊), and shown on every
        // other page.
        if (curItem == 0 || curItem == 4) {
            view_zhanwei.setVisibility(View.GONE);
        } else {
            view_zhanwei.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_Enter,null , false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Elapsed milliseconds since the matching onResume, sent as a string: resuming at 1000 and
        // pausing at 6000 reports "5000".
        leaveTimeLong = System.currentTimeMillis() - enterTime;
        HashMap<String,Object> map = new HashMap<>();
        map.put("timeSpent",leaveTimeLong + "");
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_Leave,map, false);
    }
}
