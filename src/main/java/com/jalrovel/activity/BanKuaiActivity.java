/*
 * Builds a board screen of seven lazily loaded fragment pages in a ViewPager bound to a sliding
 * tab strip. initView finds and styles the toolbar, tab strip and pager. initData creates or
 * reuses the fragments, gives each a board type through setAd, and fills mFragmentList. initEvents
 * wraps that list in a pager adapter, picks the starting page from the intent's "flag" extra, and
 * then binds the tab strip. The adapter reads mFragmentList directly, so the list must be filled
 * before the pager asks for pages.
 */
package com.jalrovel.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.jalrovel.fragment.BanKuaiFragment;
import com.jalrovel.fragment.BanKuaiZhiShuFragment;
import com.jalrovel.hq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块界面
 */
public class BanKuaiActivity extends BaseActivity {

    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    /**
     * Holds the pager pages in tab order; the adapter's count, pages and titles all come from this
     * list.
     */
    private List<BaseAppFragment> mFragmentList;
    /**
     * Fragments are kept in fields so that a repeated initData reuses them; the null checks below
     * create each one only once.
     */
    public BanKuaiFragment hyFragment;
    public BanKuaiFragment glFragment;
    public BanKuaiFragment dyFragment;
    public BanKuaiZhiShuFragment szFragment;
    public BanKuaiZhiShuFragment shangzFragment;
    public BanKuaiZhiShuFragment zxFragment;
    public BanKuaiZhiShuFragment cyFragment;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_bankuai_xf;
    }

    @Override
    public void viewOnClick(View v) {

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        mTab = (SlidingTabLayout) findViewById(R.id.bankuai_tab_layout);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back2), 10.0f, 16.0f);

        mUIToolBar.setTitle("板块");
        mUIToolBar.mTextTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mUIToolBar.setBackgroundResource(R.drawable.common_title_bar_bottom_line_bg);
        mUIToolBar.setTitleTextColor(0xFF000000);

        mViewPager = (ViewPager) findViewById(R.id.home_hq_viewPager);
        // Keeps up to three pages on each side of the current page alive instead of destroying
        // them while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        super.initData();
        // Only warns when offline; the fragments are still built and added.
        if (!NetworkUtils.isConnected(mContext)) {
            Toast.makeText(Utils.getContext(), "网络已断开", Toast.LENGTH_SHORT).show();
        }
        // The list is rebuilt on each call, so reused fragments are not added twice.
        mFragmentList = new ArrayList<>();
        if (hyFragment == null) {
            hyFragment = new BanKuaiFragment();
        }
        if (glFragment == null) {
            glFragment = new BanKuaiFragment();
        }
        if (dyFragment == null) {
            dyFragment = new BanKuaiFragment();
        }
        if (szFragment == null) {
            szFragment = new BanKuaiZhiShuFragment();
        }
        if (shangzFragment == null) {
            shangzFragment = new BanKuaiZhiShuFragment();
        }
        if (zxFragment == null) {
            zxFragment = new BanKuaiZhiShuFragment();
        }
        if (cyFragment == null) {
            cyFragment = new BanKuaiZhiShuFragment();
        }
        // Each fragment's board type comes only from setAd, not from its field name: szFragment
        // gets SHEN_ZHEN and shangzFragment gets SHANG_ZHENG.
        hyFragment.setAd(BanKuaiFragment.Eum.HANG_YE);
        glFragment.setAd(BanKuaiFragment.Eum.GAI_NIAN);
        dyFragment.setAd(BanKuaiFragment.Eum.DI_YU);
        shangzFragment.setAd(BanKuaiFragment.Eum.SHANG_ZHENG);
        szFragment.setAd(BanKuaiFragment.Eum.SHEN_ZHEN);
        zxFragment.setAd(BanKuaiFragment.Eum.ZHONG_XIAO);
        cyFragment.setAd(BanKuaiFragment.Eum.CHUANG_YE);

        // The order of these adds sets the tab order: HANG_YE is page 0, GAI_NIAN page 1, then
        // DI_YU, SHANG_ZHENG, SHEN_ZHEN, ZHONG_XIAO and CHUANG_YE at 6. enableLazyLoad's return
        // value is what goes into the list.
        mFragmentList.add(hyFragment.enableLazyLoad());
        mFragmentList.add(glFragment.enableLazyLoad());
        mFragmentList.add(dyFragment.enableLazyLoad());
        mFragmentList.add(shangzFragment.enableLazyLoad());
        mFragmentList.add(szFragment.enableLazyLoad());
        mFragmentList.add(zxFragment.enableLazyLoad());
        mFragmentList.add(cyFragment.enableLazyLoad());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Tab labels come from each fragment's own getTitle.
                return mFragmentList.get(position).getTitle();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // A missing extra reads as -1. Only 1 opens page 1 (GAI_NIAN); any other value, such as 0,
        // 5 or a missing extra, opens page 0.
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == 1) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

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

        // Bound last, after the pager has its adapter and starting page.
        mTab.setViewPager(mViewPager);

    }

}
