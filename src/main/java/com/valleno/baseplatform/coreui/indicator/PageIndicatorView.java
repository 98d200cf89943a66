/*
 * Draws a horizontal row of indicator images that tracks a ViewPager whose adapter holds two more
 * pages than there are indicators. setupWithViewPager attaches this view as a page-change
 * listener, builds one ImageView per indicator, and registers a data-set observer that rebuilds
 * the row when the adapter changes. Pager positions are mapped with (position - 1 + count) %
 * count, where count is the adapter count minus 2. onPageSelected keeps mCurSelectedPosition in
 * step, swapping the selected image and size between the old and new indicator.
 */
package com.valleno.baseplatform.coreui.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager mViewPager;
    private DataSetObserver mDataSetObserver;
    /**
     * Holds the indicators in the same order as the child views, so mCurSelectedPosition indexes
     * both.
     */
    private List<ImageView> mIndicatorImgList = new ArrayList<>();
    private int mCurSelectedPosition = 0;
    private int mIndicatorSelectedResId = R.drawable.indicator_selected_class;
    private int mIndicatorUnselectedResId = R.drawable.indicator_unselected_class;
    /**
     * Applied on both sides of every indicator, so adjacent indicators are 50 pixels apart.
     */
    private int margin = 25;


    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(ViewPager viewpager) {
        // Removes the listener from any earlier pager first; a null argument only detaches.
        releaseViewPager();
        if (null != viewpager) {
            mViewPager = viewpager;
            mViewPager.addOnPageChangeListener(this);
            updateIndicatorState();
            registerSetObserver();
        }
    }

    /**
     * 更新指示器的状态，个数及选中项
     */
    private void updateIndicatorState() {
        // Rebuilds everything from scratch, so it also serves as the observer's refresh.
        mIndicatorImgList.clear();
        removeAllViews();
        final int count = getViewPagerCount();
        if (count <= 0) {
            return;
        }
        LayoutParams indicatorLayoutParams = null;
        // For example, an adapter of 7 gives count 5: pager position 0 maps to 4, 1 maps to 0 and
        // 6 maps to 0.
        mCurSelectedPosition = (mViewPager.getCurrentItem() - 1 + getViewPagerCount()) % getViewPagerCount();
        for (int i = 0; i < count; ++i) {
            ImageView imgView = new ImageView(mContext);
            if (mCurSelectedPosition != i) {
                indicatorLayoutParams = setUnSelectedIndicator();
                imgView.setImageResource(mIndicatorUnselectedResId);
            } else {
                indicatorLayoutParams = setSelectedIndicator();
                imgView.setImageResource(mIndicatorSelectedResId);
            }
            mIndicatorImgList.add(imgView);
            addView(imgView, indicatorLayoutParams);
        }
    }

    @NonNull
    private LayoutParams setUnSelectedIndicator() {
        LayoutParams indicatorLayoutParams;
        // Sizes are in pixels: unselected indicators are 21x21, while the selected one is widened
        // to 66x24.
        indicatorLayoutParams = new LayoutParams(21, 21);
        indicatorLayoutParams.leftMargin = margin;
        indicatorLayoutParams.rightMargin = margin;
        return indicatorLayoutParams;
    }

    @NonNull
    private LayoutParams setSelectedIndicator() {
        LayoutParams indicatorLayoutParams;
        indicatorLayoutParams = new LayoutParams(66, 24);
        indicatorLayoutParams.leftMargin = margin;
        indicatorLayoutParams.rightMargin = margin;
        return indicatorLayoutParams;
    }

    /**
     * 释放持有的ViewPager
     */
    public void releaseViewPager() {
        if (null != mViewPager) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager = null;
        }
    }

    private int getViewPagerCount() {
        int count = 0;
        if (null != mViewPager && mViewPager.getAdapter() != null) {
            // An adapter with 2 or fewer pages gives 0 or less, and updateIndicatorState then
            // builds no indicators.
            count = mViewPager.getAdapter().getCount() - 2;
        }
        return count;
    }

    private void registerSetObserver() {
        // Only one observer is ever created per view; later calls return without registering
        // again.
        if (null == mDataSetObserver) {
            if (null != mViewPager && mViewPager.getAdapter() != null) {
                mDataSetObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        updateIndicatorState();
                    }
                };
                // The adapter's observable throws IllegalStateException if this observer is
                // already registered.
                try {
                    mViewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void unRegisterSetObserver() {
        if (null != mDataSetObserver) {
            // Needs a non-null mViewPager. The field is cleared only after a successful
            // unregister, so registration can happen again.
            if (null != mDataSetObserver && mViewPager.getAdapter() != null) {
                try {
                    mViewPager.getAdapter().unregisterDataSetObserver(mDataSetObserver);
                    mDataSetObserver = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The list-size check also covers a negative count, because no indicators exist in that
        // case.
        if(getViewPagerCount() == 0 || mIndicatorImgList.size() <= 0){
            return;
        }
        // The old index is saved before recomputing, so the previously selected indicator can be
        // reset.
        int old = mCurSelectedPosition;
        mCurSelectedPosition = (position - 1 + getViewPagerCount()) % getViewPagerCount();
        // The old indicator is reset before the new one is set, so when both indices are equal,
        // the indicator ends up selected.
        mIndicatorImgList.get(old).setLayoutParams(setUnSelectedIndicator());
        mIndicatorImgList.get(old).setImageResource(mIndicatorUnselectedResId);
        mIndicatorImgList.get(mCurSelectedPosition).setLayoutParams(setSelectedIndicator());
        mIndicatorImgList.get(mCurSelectedPosition).setImageResource(mIndicatorSelectedResId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
