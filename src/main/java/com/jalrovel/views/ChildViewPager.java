package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.view.ViewPager;

/**
 * A pager inside a scroll view that takes the height of its current page; resetHeight is called
 * when the page changes so the page below the charts is neither cut nor padded.
 */
public class ChildViewPager extends ViewPager {

    private int current;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int pageLeft = getPaddingLeft() + (width + getPageMargin()) * current;
        int height = 0;
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            // A laid-out page sits at its position times the page width.
            if (child.getLeft() == pageLeft && child.getRight() > child.getLeft()) {
                height = child.getMeasuredHeight();
            }
        }
        if (height == 0) {
            height = tallest;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
