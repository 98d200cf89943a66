/*
 * A horizontal swipe-to-reveal row: child 0 is measured and laid out as the content, and the other
 * visible children are measured at the content's height and laid side by side just outside one
 * content edge, their total width kept in mMenuWidth. Dragging scrolls the whole layout between 0
 * and the menu width (negative for right swipe), and on release the scroll animates to fully open
 * or fully closed. A static field records the last layout that began expanding, so a touch on
 * another layout can close it when iOS mode is on.
 */
package com.valleno.baseplatform.coreui.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单布局：第一个子View是内容，其余子View是菜单，横向滑动露出菜单。
 * 同一时刻只有一个打开的菜单（getViewCache）。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Shared by every instance; set by smoothExpand and cleared only when that same layout closes
     * or detaches.
     */
    private static SwipeMenuLayout sViewCache;

    private final int mTouchSlop;

    private boolean isIos = true;
    private boolean isLeftSwipe = true;
    private boolean isSwipeEnable = true;

    /**
     * Sum of the measured widths of the visible menu children; both the drag clamp and the open or
     * close threshold use it.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean isDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 当前打开的菜单，没有时为 null
     */
    public static SwipeMenuLayout getViewCache() {
        return sViewCache;
    }

    /**
     * 打开一个菜单时是否关闭其它已打开的菜单
     */
    public SwipeMenuLayout setIos(boolean ios) {
        isIos = ios;
        return this;
    }

    /**
     * true：向左滑动露出右侧菜单；false：向右滑动露出左侧菜单
     */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int contentWidth = 0;
        mMenuWidth = 0;
        // The content is measured with the parent's specs, and its measured height then fixes
        // every menu child's height exactly.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // An UNSPECIFIED width lets each menu child take its natural width, e.g. two 80px
            // buttons give mMenuWidth 160.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
            mMenuWidth += child.getMeasuredWidth();
        }
        // Width comes from the content alone, so menus lie outside the visible bounds until
        // scrolled in; the height does not consult the parent's height spec.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // For left swipe the menus start at the content's right edge and run rightwards; otherwise
        // they run leftwards from the left padding edge, off screen while the scroll is 0.
        int menuLeft = isLeftSwipe ? left + content.getMeasuredWidth() : left;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isLeftSwipe) {
                child.layout(menuLeft, top, menuLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                menuLeft += child.getMeasuredWidth();
            } else {
                child.layout(menuLeft - child.getMeasuredWidth(), top, menuLeft, top + child.getMeasuredHeight());
                menuLeft -= child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded here as well because a child that takes the down
                // event keeps it from reaching onTouchEvent.
                mDownX = mLastX = ev.getRawX();
                isDragging = false;
                // A touch on a different row starts closing the open one; a touch on the same row
                // leaves it for the drag to handle.
                if (isIos && sViewCache != null && sViewCache != this) {
                    sViewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal travel past the touch slop claims the rest of the gesture and stops
                // ancestors from intercepting it.
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the gesture's later events coming here when no
                // child took the down event.
                mDownX = mLastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, e.g. raw X 300 to 290 gives dx 10,
                // which raises the scroll and pulls a right-side menu in.
                int dx = (int) (mLastX - ev.getRawX());
                mLastX = ev.getRawX();
                scrollTo(clamp(getScrollX() + dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width it opens, otherwise it closes; e.g. with mMenuWidth 160
                // a scroll of 81 expands and 80 closes.
                if (Math.abs(getScrollX()) > mMenuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                isDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Keeps the scroll within 0 to mMenuWidth for left swipe and -mMenuWidth to 0 for right swipe,
     * so a drag can neither overshoot the menu nor reveal the opposite side.
     */
    private int clamp(int scrollX) {
        if (isLeftSwipe) {
            return Math.max(0, Math.min(mMenuWidth, scrollX));
        }
        return Math.min(0, Math.max(-mMenuWidth, scrollX));
    }

    private void smoothExpand() {
        // The row is recorded as open when the animation starts, before it finishes.
        sViewCache = this;
        animateTo(isLeftSwipe ? mMenuWidth : -mMenuWidth);
    }

    /**
     * 动画关闭菜单
     */
    public void smoothClose() {
        // The shared record is cleared only if it points here, so closing some other row leaves
        // the record of the open one intact.
        if (sViewCache == this) {
            sViewCache = null;
        }
        animateTo(0);
    }

    /**
     * 立即关闭菜单
     */
    public void quickClose() {
        if (sViewCache == this) {
            sViewCache = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(0, 0);
    }

    private void animateTo(int target) {
        // Cancelling first keeps two animators from writing the scroll at once; the new one starts
        // from wherever the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        // The duration is 200 ms whatever the distance to travel.
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static record when this layout leaves the window, so it never names a detached
        // row.
        if (sViewCache == this) {
            sViewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML, and those added without params, get MarginLayoutParams; the
        // default is full width and wrapped height.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
