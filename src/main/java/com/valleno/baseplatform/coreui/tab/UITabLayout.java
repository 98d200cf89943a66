/*
 * A bottom tab bar that builds one TabItem per fragment and shows the matching fragment inside
 * R.id.fragment_container. setTabData validates and stores the lists, then createTabs adds equally
 * weighted items tagged with their index and selects position 0. A click reads the tag, calls
 * setCurrentTab, then notifies OnTabSelected. onNavBtnTap restyles the old and new items, hides
 * lastFragment, and adds or shows the new fragment in one transaction. setTabData must run before
 * setCurrentTab, because the fragment manager and lists are read there.
 */
package com.valleno.baseplatform.coreui.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

import java.util.List;

/**
 * ================================================
 * <p>
 * 底部导航
 * 复用 activity fragment
 * <p>
 * ================================================
 */
public class UITabLayout extends FrameLayout {
    private Context mContext;
    private View rootView;
    private LinearLayout mTabsContainer;
    private final int VERTIVAL_SPACING = 0;
    private int mAnimNextIn;   // 进入动画
    private int mAnimNextOut;   // 移出动画
    private int mAnimQuitIn;  // 退出进入动画
    private int mAnimQuitOut; // 退出移出动画

    /**
     * Both lists are indexed by tab position, and the tab count comes from the fragment list.
     */
    private List<TabEntity> mTabEntitys;
    private List<Fragment> mFragmentTabList;
    private FragmentManager mFragmentManager;
    /**
     * The fragment currently shown; it is null until the first switch commits.
     */
    public Fragment lastFragment; // 上次的fragment
    private int mCurTabPosition; // 当前tab的下标
    private int mLastTabPosition; // 上次tab的下标
    private OnTabSelected mOnSelectListener;    // 选择回调
    /**
     * The item styled as selected; onNavBtnTap moves it.
     */
    private TabItem currentNavBtn;

    public UITabLayout(Context context) {
        this(context, null);
    }

    public UITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mCurTabPosition = 0;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, this);
        mTabsContainer = (LinearLayout) rootView.findViewById(R.id.tabs_container);
    }

    public void setTabData(FragmentManager fragmentManager, List<TabEntity> tabEntityList, List<Fragment> fragmentTabList) {
        this.mFragmentManager = fragmentManager;

        // Either list being null or empty throws IllegalStateException before any tabs are built.
        if (null == tabEntityList || tabEntityList.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        if (null == fragmentTabList || fragmentTabList.isEmpty()) {
            throw new IllegalStateException("Fragments can not be NULL or EMPTY !");
        }

        this.mTabEntitys = tabEntityList;
        this.mFragmentTabList = fragmentTabList;
        createTabs();
    }

    public void setOnSelectListener(OnTabSelected onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    // 创建tabs, 生成tab
    private void createTabs() {
        // If mTabEntitys is shorter than the fragment list, get(i) below throws
        // IndexOutOfBoundsException.
        int tabCount = mFragmentTabList.size();
        for (int i = 0; i < tabCount; i++) {
            TabItem navBtnTab = new TabItem(mContext);
            // The tag holds the position as an Integer; onClick and changeTab read it back.
            navBtnTab.setTag(i);

            navBtnTab.setTextSize(32);
            navBtnTab.setGravity(Gravity.CENTER);
            navBtnTab.setText(mTabEntitys.get(i).getTitle());

            // mCurTabPosition is 0 here (from init), so only item 0 gets the selected icon and
            // color.
            if (i == mCurTabPosition) {
                changeTab(navBtnTab, true);
            } else {
                changeTab(navBtnTab, false);
            }
            //添加点击事件, 通过点击事件更新变化位置
            navBtnTab.setOnClickListener(navBtnTabClickListener);

            // Every item has weight 1.0, so each gets an equal share of the container.
            mTabsContainer.addView(navBtnTab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        SupportMultiScreensHelper.scale(mTabsContainer);
        // This matches mCurTabPosition 0, so the first onNavBtnTap unselects and reselects the
        // same item.
        currentNavBtn = (TabItem) mTabsContainer.getChildAt(0); // 默认是第一个

        // default selected, 生成 tab 页面以后就调用， 让当前的tab跳到第一页面
        setCurrentTab(mCurTabPosition);
    }


    /**
     * View.OnClickListener
     */
    private View.OnClickListener navBtnTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in createTabs.
            int pos = (int) v.getTag();

            setCurrentTab(pos);

            if (mOnSelectListener != null) {
                // The listener fires even when the switch was skipped, for example on a re-tap of
                // a non-zero current tab.
                mOnSelectListener.onSelected(pos);
            }
        }
    };

    // 点击tab, 切换VIew及图标状态
    private void onNavBtnTap(int currentTabPos) {

        // 第一个tab总是重新切换, 其他tab只在位置变化时切换
        if (currentTabPos == 0 || currentTabPos != mCurTabPosition) {
            // 1. view变化
            // 交互的下标变化到第几个tab
            mLastTabPosition = mCurTabPosition;
            // Position 0 is allowed through even when unchanged, which lets the initial
            // setCurrentTab(0) from createTabs run. For example, on tab 2 a tap on 2 does nothing,
            // while on tab 0 a tap on 0 hides and shows fragment 0 in one transaction.
            mCurTabPosition = currentTabPos;
            // 点击变化
            changeTab(currentNavBtn, false);
            // The old item is restyled before this reference moves. Otherwise the previous tab
            // would keep its selected look.
            currentNavBtn = (TabItem) mTabsContainer.getChildAt(currentTabPos);
            changeTab(currentNavBtn, true);

            // 内容变化 (2-1. 隐藏上次的fragment,)
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            // hide 上一个页面
            if (null != lastFragment) {
                // Skipped only on the first switch, when nothing is shown yet.
                ft.hide(lastFragment);
            }

            // 显示当前页面
            // 2-2.若当前的fragment未添加,则add一个. 否则直接 show
            lastFragment = mFragmentTabList.get(currentTabPos);
            if (lastFragment.isAdded()) {
                ft.show(lastFragment);
            } else {
                // isAdded decides between add and show, so each fragment is added once and
                // afterwards only hidden or shown.
                ft.add(R.id.fragment_container, lastFragment, lastFragment.getTag());
            }

            // commit schedules the transaction on the main thread rather than running it
            // immediately.
            ft.commit();
        }
    }

    private void changeTab(TabItem currentNavBtn, boolean selectedTab) {

        // Round-trips the Integer tag through toString and parseInt to get the position.
        int currentTab = Integer.parseInt(currentNavBtn.getTag().toString());

        if (selectedTab) {
            // 设置选中状态
            currentNavBtn.setImageResId(mTabEntitys.get(currentTab).getSelectedIconResId(), selectedTab);
            currentNavBtn.setTextColor(Color.parseColor("#FF5A1C"));
        } else {
            currentNavBtn.setImageResId(mTabEntitys.get(currentTab).getUnSelectedIconResId(), selectedTab);
            currentNavBtn.setTextColor(Color.parseColor("#BBBBBB"));
        }
    }

    // 设置当前fragment
    public void setCurrentTab(int currentTab) {
        onNavBtnTap(currentTab);
    }

    public void setAnim(int mAnimNextIn, int mAnimNextOut, int mAnimQuitIn, int mAnimQuitOut) {
        this.mAnimNextIn = mAnimNextIn;
        this.mAnimNextOut = mAnimNextOut;
        this.mAnimQuitIn = mAnimQuitIn;
        this.mAnimQuitOut = mAnimQuitOut;
    }

    /**
     * This changes only when onNavBtnTap runs a switch.
     */
    public int getCurTabPosition() {
        return mCurTabPosition;
    }


    public void setBg(int colorId) {
        // The argument goes straight to setBackgroundColor, so it must be a color value rather
        // than a resource id.
        mTabsContainer.setBackgroundColor(colorId);
    }

    /**
     * Called from clicks only, never for the default selection made in createTabs.
     */
    public interface OnTabSelected {
        /**
         * 当tab被选中时, 将会调用此回调.
         *
         * @param position position
         */
        void onSelected(int position);
    }
}
