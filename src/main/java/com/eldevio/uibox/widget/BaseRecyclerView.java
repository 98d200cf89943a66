/*
 * Decides whether to intercept a touch by measuring how far the tracked pointer has moved from
 * where it went down. A drag is intercepted only once that distance passes the touch slop along an
 * axis the layout manager can scroll. Down events record the pointer and its start point, and move
 * events compare against them. setScrollingTouchSlop keeps the local slop in step with the value
 * passed to RecyclerView. Until a move passes the slop test, it is not intercepted, so child views
 * keep receiving it.
 */
package com.eldevio.uibox.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @summary RecyclerView 扩展
 *
 * 描述：
 *      1.各种滑动漂移解决
 */
public class BaseRecyclerView extends RecyclerView {

    private static final int INVALID_POINTER = -1;


    /**
     * Id of the pointer whose movement decides interception. The most recent pointer to go down
     * replaces it.
     */
    private int mScrollPointerId = INVALID_POINTER;
    /**
     * Start point of the tracked pointer in view coordinates, rounded to whole pixels.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Distance in pixels that a pointer must move along a scrollable axis before a drag is
     * intercepted.
     */
    private int mTouchSlop;


    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Matches RecyclerView's default slop until setScrollingTouchSlop changes it.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * 可以用来做设置滑动漂移判断类型
     *
     * @param slopConstant {@link #TOUCH_SLOP_DEFAULT} or {@link #TOUCH_SLOP_PAGING}
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // Any constant other than the two handled below leaves mTouchSlop unchanged.
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean allowInterception = false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 and truncating rounds non-negative coordinates to the nearest pixel,
                // so 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                allowInterception = super.onInterceptTouchEvent(e);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger takes over tracking, and distance is then measured from where that
                // finger touched down.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                allowInterception = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_MOVE: {
                // The index is negative when the tracked pointer is absent from this event;
                // allowInterception then stays false.
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                if (index >= 0) {
                    final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                    // Once RecyclerView is already dragging, the slop test is skipped and the
                    // superclass decides.
                    if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        final int dx = x - mInitialTouchX;
                        final int dy = y - mInitialTouchY;
                        boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                        boolean canScrollVertically = getLayoutManager().canScrollVertically();
                        boolean startScroll = false;

                        // A horizontal drag starts when |dx| exceeds the slop and either
                        // horizontal movement dominates or both axes scroll. Example with slop 8,
                        // dx 10 and dy 20 on a horizontal-only layout: 10 > 8 but 10 < 20, so
                        // there is no start.
                        if (canScrollHorizontally
                                && Math.abs(dx) > mTouchSlop
                                && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                            startScroll = true;
                        }
                        // Vertical counterpart: for a vertical-only layout with slop 8, dy 12 and
                        // dx 5 give 12 > 8 and 12 >= 5, so the drag starts.
                        if (canScrollVertically
                                && Math.abs(dy) > mTouchSlop
                                && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                            startScroll = true;
                        }

                        // Because of short-circuiting, the superclass does not see this move at
                        // all unless startScroll is true.
                        allowInterception = startScroll && super.onInterceptTouchEvent(e);
                    } else {
                        allowInterception = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            }

            default:
                allowInterception = super.onInterceptTouchEvent(e);
                break;
        }
        return allowInterception;
    }
}
