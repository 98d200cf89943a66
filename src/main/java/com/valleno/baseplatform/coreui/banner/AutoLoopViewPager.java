/*
 * ViewPager that advances one page every mInterval milliseconds through a Runnable that reposts
 * itself. The Runnable is started on attach and removed on detach, so no callback outlives the
 * window.
 */
package com.valleno.baseplatform.coreui.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：显示在窗口上时每隔 interval 毫秒翻到下一页，最后一页之后回到第一页
 */
public class AutoLoopViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 3000;

    private long mInterval = DEFAULT_INTERVAL;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps with modulo: with 3 pages, from page 2 next is 0, and that wrap jumps
                // without smooth scrolling.
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                setCurrentItem(next, next != 0);
            }
            // Reposts even when there is no adapter or only one page, so the check repeats for as
            // long as the view stays attached.
            postDelayed(this, mInterval);
        }
    };

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing first leaves a single pending callback; two pending callbacks would advance
        // twice per interval.
        stopAutoScroll();
        postDelayed(mLoopRunnable, mInterval);
    }

    public void stopAutoScroll() {
        removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
