/*
 * Draws one dot per ViewPager page in a horizontal row and highlights the dot of the selected
 * page. setViewPager reads the page count and current page once and subscribes to page changes.
 * After that, only onPageSelected updates the highlight. Dot size and spacing are fixed in dp at
 * construction.
 */
package com.valleno.baseplatform.coreui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页的点为主题色
 */
public class UiIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFF6600;
    /**
     * ARGB colors, fully opaque.
     */
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mCurrent;

    public UiIndicator(Context context) {
        this(context, null);
    }

    public UiIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        // mSpacing is the distance between dot centers, not the gap between dots.
        mSpacing = 12 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // The count is read only here. A later change to the adapter's size shows only after
        // setViewPager is called again.
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mCurrent = viewPager.getCurrentItem();
        // Removing first keeps repeated calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is all diameters plus the gaps. At density 1 with 3 pages: 3*8 + 2*(12-8) = 32
        // px. For 0 pages, max keeps it at 0.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * (mSpacing - 2 * mRadius));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (2 * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float totalWidth = mCount * 2 * mRadius + Math.max(0, mCount - 1) * (mSpacing - 2 * mRadius);
        // The row is centered in the full view width, and the first center sits one radius in from
        // the row's left edge. With a width of 100 and 3 dots, the centers fall at 38, 50 and 62.
        float startX = (getWidth() - totalWidth) / 2f + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(startX + i * mSpacing, cy, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection repaints the dots; scroll progress is ignored.
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
