/*
 * Shows the user's orders as four tabbed pages (all, pending payment, paid, canceled), each a
 * MineOrderListFragment loading the same order-list endpoint with a different orderStatus
 * parameter. initView finds the views, and initData builds the four fragments and tabList.
 * initEvents then wires tabList into a FragmentPagerAdapter and the tab strip, so it needs both
 * earlier steps to have run. On every resume three of the fragments are handed this activity. The
 * MineOrderObserver callbacks reload all four pages after a return from payment or order detail.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.MineOrderObserver;
import com.valleno.accountmanager.ui.fragment.MineOrderListFragment;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.viewpager.UIViewPager;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 的 主界面 , 包括 全部 ,待支付, 已支付 , 已取消
 *
 */
public class MineOrderActivity extends BaseActivity implements MineOrderObserver {

    private SlidingTabLayout mTab;
    private UIViewPager mViewPager;
    /**
     * Insertion order fixes the tab positions: 0 all, 1 pending, 2 paid, 3 canceled. The adapter's
     * getItem, getCount and getPageTitle all read from this list.
     */
    private List<BaseAppFragment> tabList;
    private FragmentPagerAdapter mFragmentPagerAdapter;

    private MineOrderListFragment wholeData;//全部
    private MineOrderListFragment toBePaid;//待支付
    private MineOrderListFragment alreadyPaid;//已支付
    private MineOrderListFragment canceled;//已取消


    // 全部，待支付，已支付，已取消
    private String orderUrl = VallenoCommonApiConstants.API_ODERLIST
            + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initView() {
        super.initView();

        // Besides finding the toolbar, tab strip and pager, this setup sets an offscreen limit of
        // four pages on each side, so each of the four tabs stays created once loaded instead of
        // being rebuilt while swiping.
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mTab = (SlidingTabLayout) findViewById(R.id.order_list_tab);
        mViewPager = (UIViewPager) findViewById(R.id.order_list_viewpager);

        //设置预加载
        mViewPager.setOffscreenPageLimit(4);

    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setTitle(getResources().getString(R.string.mine_order));
        tabList = new ArrayList<>();


        wholeData = new MineOrderListFragment();
        toBePaid = new MineOrderListFragment();
        alreadyPaid = new MineOrderListFragment();
        canceled = new MineOrderListFragment();

        wholeData.setToolbarIsHidden(true);
        toBePaid.setToolbarIsHidden(true);
        alreadyPaid.setToolbarIsHidden(true);
        canceled.setToolbarIsHidden(true);

        // Each URL is orderUrl plus a status filter; for example, the pending tab requests
        // orderUrl followed by "&orderStatus=1". orderUrl is built when the activity object is
        // created, so the token in it is the one cached at that moment.
        wholeData.setmUrl(orderUrl + "&orderStatus=all");//全部
        toBePaid.setmUrl(orderUrl + "&orderStatus=1");//待支付
        alreadyPaid.setmUrl(orderUrl + "&orderStatus=2");//已支付
        canceled.setmUrl(orderUrl + "&orderStatus=3");//已取消

        // The result of each enableLazyLoad and setTitle chain is what gets added. The title set
        // here is the text getPageTitle later returns for that position.
        tabList.add(wholeData.enableLazyLoad().setTitle("全部"));
        tabList.add(toBePaid.enableLazyLoad().setTitle("待支付"));
        tabList.add(alreadyPaid.enableLazyLoad().setTitle("已支付"));
        tabList.add(canceled.enableLazyLoad().setTitle("已取消"));
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                // Returns the same instance built in initData each time. FragmentPagerAdapter asks
                // for it only when no fragment for that position is already attached.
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

        // Bound after setAdapter, so the tab strip is attached to a pager that already has its
        // four pages.
        mTab.setViewPager(mViewPager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after the activity is created.
        getResult();
    }

    private void getResult() {

        // Only the all, pending and paid fragments receive this activity here; the pending one
        // goes through isNeedToReload, the other two through isNeedToRefresh.
        wholeData.isNeedToRefresh(this);
        toBePaid.isNeedToReload(this);
        alreadyPaid.isNeedToRefresh(this);

    }

    /**
     * 从待支付详情的 支付页面回来的
     *
     * @param isBackFromPendingPay
     */
    @Override
    public void onBackFromPendingPayLisenter(boolean isBackFromPendingPay) {
        Logging.i("Mytag", "MineOrderActivity---onBackFromPendingPayLisenter");
        // Acts only when the flag is true; false leaves all four lists as they are.
        if (isBackFromPendingPay) {
            wholeData.reLoadWeb();
            alreadyPaid.reLoadWeb();
            toBePaid.reLoadWeb();
            canceled.reLoadWeb();
        }
    }

    /**
     * 从待支付 的详情 点击返回的
     *
     * @param isBackFromDetail
     */
    @Override
    public void onBackFromOrderDetailLisenter(boolean isBackFromDetail) {
        Logging.i("Mytag", "MineOrderActivity---onBackFromOrderDetailLisenter");
        // Same full reload of all four lists as after payment, again only when the flag is true.
        if (isBackFromDetail) {
            wholeData.reLoadWeb();
            alreadyPaid.reLoadWeb();
            toBePaid.reLoadWeb();
            canceled.reLoadWeb();
        }
    }
}
