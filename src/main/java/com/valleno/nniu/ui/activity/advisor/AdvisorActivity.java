/*
 * Shows a tabbed pager whose pages come from AdvisorLogic. initData asks the logic singleton to
 * search, and onGetAdvisorSuccess builds the adapter from the delivered fragment list and links
 * the TabLayout to the pager. Four image buttons jump the pager to pages 0 to 3. Every page change
 * goes through setSelected, which sets the tab indicator color and the toolbar title. The starting
 * page comes from the "curPosition" intent extra and defaults to 0.
 */
package com.valleno.nniu.ui.activity.advisor;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorLogic;
import com.valleno.nniu.mvc.observer.AdvisorObserver;

import java.util.List;

/**
 * 顾问tab
 */
public class AdvisorActivity extends BaseActivity implements AdvisorObserver,View.OnClickListener{

    /**
     * Registers this activity with the AdvisorLogic singleton; removeObserver undoes it.
     */
    @Override
    public void addObserver() {
        AdvisorLogic.getInstance().addObserver(this);
    }
    /**
     * Page index from the launching intent. It is applied once the adapter exists.
     */
    private int curPosition;

    FragmentPagerAdapter mFragmentPagerAdapter;

    ImageView mtabAdvisor,mtabSilkbag,mtabLive,mtabClazz;

    ViewPager mViewPager;

    TabLayout mTab;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_advisor;
    }

    @Override
    public void initView() {
        super.initView();
        mtabAdvisor = (ImageView) findViewById(R.id.chipai_tab);
        mtabSilkbag  = (ImageView) findViewById(R.id.silkbag_tab);
        mtabLive = (ImageView) findViewById(R.id.live_tab);
        mtabClazz  = (ImageView) findViewById(R.id.clazz_tab);

        mViewPager = (ViewPager) findViewById(R.id.advisor_viewpager);
        mTab = (TabLayout) findViewById(R.id.advisor_tab);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        // 将标题栏置于最上层并刷新父布局
        View view = (View)mUIToolBar.getParent();
        mUIToolBar.bringToFront();
        view.requestLayout();
        view.invalidate();

    }

    @Override
    public void initData() {

        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        // Fully opaque toolbar background (alpha 255).
        mUIToolBar.setBackgroundColor(Color.argb(255,255,102,0));
        // Starts the request whose result arrives in onGetAdvisorSuccess or onFailed. The pager
        // has no adapter until then.
        AdvisorLogic.getInstance().searchAdvisorFromUp();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mtabAdvisor.setOnClickListener(this);
        mtabSilkbag.setOnClickListener(this);
        mtabLive.setOnClickListener(this);
        mtabClazz.setOnClickListener(this);
    }

    /**
     * Builds a new adapter over the delivered list each time the logic reports success. The
     * TabLayout's tab titles come from each fragment's getTitle.
     */
    @Override
    public void onGetAdvisorSuccess(final List<BaseFragment> fragmentList) {
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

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
        // Swipes, tab taps and the four image buttons all end in onPageSelected, so this listener
        // keeps the color and title in step with the page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must come
        // after setAdapter.
        mTab.setupWithViewPager(mViewPager);

        // Applied after the adapter and listener are in place. For example, an extra of 2 moves to
        // page 2 and sets that page's color and title.
        curPosition = getIntent().getIntExtra("curPosition",0);
        setSelected(curPosition);
    }

    /**
     * Moves the pager, then sets the indicator color and toolbar title for that index. Indices
     * outside 0 to 3 move the pager but leave the color and title unchanged. When the move fires
     * onPageSelected, the nested call targets the current item, so it does not recurse further.
     */
    private void setSelected(int curItem){

        mViewPager.setCurrentItem(curItem);
        switch (curItem){
            case 0:
                mTab.setSelectedTabIndicatorColor(Color.parseColor("#bfa8e3"));
                mUIToolBar.setTitle("持牌投顾");
                break;
            case 1:
                mTab.setSelectedTabIndicatorColor(Color.parseColor("#fd9d9b"));
                mUIToolBar.setTitle("锦囊");
                break;
            case 2:
                mTab.setSelectedTabIndicatorColor(Color.parseColor("#8fd4d6"));
                mUIToolBar.setTitle("直播");
                break;
            case 3:
                mTab.setSelectedTabIndicatorColor(Color.parseColor("#e6d272"));
                mUIToolBar.setTitle("课堂");
                break;
        }
    }

    /**
     * Failures are ignored here, and the pager stays without an adapter.
     */
    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void removeObserver() {
        AdvisorLogic.getInstance().removeObserver(this);
    }

    @Override
    public void onClick(View view) {
        // Each image button maps to a fixed page index, and the page-change listener then updates
        // the color and title.
        switch (view.getId()){
            case R.id.chipai_tab:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.silkbag_tab:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.live_tab:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.clazz_tab:
                mViewPager.setCurrentItem(3);
                break;
        }
    }
}
