/*
 * A horizontally scrolling row of text tabs bound to a ViewPager. setViewPager registers this view
 * as the pager's page listener and builds one TextView per adapter page in an inner LinearLayout
 * through notifyDataSetChanged; tapping a tab sets the pager's item. The pager's scroll callbacks
 * then update the tracked tab and offset, scroll the strip to keep the moving tab centred, and
 * redraw the indicator, which onDraw places between the current tab and the next. onPageSelected
 * recolours the tabs.
 */
package com.valleno.baseplatform.coreui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的横向标签栏：标签文字取自 adapter 的 getPageTitle，选中的标签下方有指示条，
 * 点击标签切换页面。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFF6600;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to turn the 12dp tab padding and the 2dp indicator height into pixels.
     */
    private final float mDensity;

    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Fraction, from 0 up to 1, of the swipe from mCurrentTab toward the next page, taken from
     * onPageScrolled.
     */
    private float mCurrentPositionOffset;

    /**
     * 一屏显示的标签数，0 表示标签按内容宽度排列
     */
    private int mTabNum;
    private boolean mTabSpaceEqual;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to at least the strip's width; setWillNotDraw(false)
        // lets onDraw run, and onDraw paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 一屏显示 tabNum 个标签；tabSpaceEqual 为 true 时标签等宽平分
     */
    public void setmTabNum(int tabNum, boolean tabSpaceEqual) {
        mTabNum = tabNum;
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = viewPager;
        // Removing before adding keeps a repeat call with the same pager from registering this
        // listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mViewPager == null) {
            return;
        }
        // Every tab is rebuilt from scratch, so this must be called again after the adapter's
        // count or titles change.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding((int) (12 * mDensity), 0, (int) (12 * mDensity), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp;
            // Only equal spacing with a positive mTabNum fixes the width, to screen width divided
            // by mTabNum, e.g. 1080px over 4 gives 270px per tab; the other two branches both wrap
            // content.
            if (mTabNum > 0 && mTabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(screenWidth / mTabNum, LayoutParams.MATCH_PARENT);
            } else if (mTabNum > 0) {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTabsContainer.addView(tab, lp);
        }
        // Colours follow mCurrentTab, which setViewPager sets to the pager's current item.
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because only TextViews are ever added to the container.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setSelected(i == position);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible area while swiping, so it is the
        // indicator's base and the offset moves it toward the next tab.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the moving tab: e.g. a tab at left 300, width 200, offset 0.5 in a 600px
            // strip gives 300 + 100 - 200 = 200; negative targets become 0.
            int target = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        // Only here do the text colours and selected flags change; onPageScrolled moves the
        // indicator but leaves the colours alone.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // For the last tab getChildAt returns null, so the bar stays on the current tab.
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            // Linear blend toward the next tab, e.g. left 0 with the next tab's left at 200 and
            // offset 0.25 gives 50.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        // A quarter of the tab width is inset on each side, so a 200px tab gets a 100px bar, drawn
        // 2dp tall along the bottom edge.
        float inset = (right - left) / 4;
        float height = 2 * mDensity;
        canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), mIndicatorPaint);
    }
}
