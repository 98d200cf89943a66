/*
 * Scrolls the layout's own content vertically between 0 and the top banner's height, hiding the
 * banner as the finger drags up and showing it again as the finger drags down. dispatchTouchEvent
 * watches every touch but does not consume any of them. A drag past the touch slop moves the
 * content through handleTopMenuScroll, and a GestureDetector turns a fling into a 400 ms Scroller
 * animation that computeScroll plays out. The banner must be set and the view attached before
 * touches arrive.
 */
package com.valleno.baseplatform.coreui.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class HomeLayout extends RelativeLayout {

    private Context mContext;

    private Scroller mScroller;

    private LinearLayout topBanner;

    private GestureDetector mDetector;

    /**
     * 是否已经初始化过
     */
    private boolean mInited = false;
    /**
     * Y of the previous touch event; the difference from it is each drag step.
     */
    private float mPreY;


    private float mDownY;
    private boolean mIsScrolling = false;
    /**
     * Fractional pixels dropped by the last int cast, added to the next step if it has the same
     * sign.
     */
    private float mSmallAdjust = 0;

    private static final float SCROLL_RATIO = 0.7f;


    public LinearLayout getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(LinearLayout topBanner) {
        this.topBanner = topBanner;
    }

    public HomeLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public HomeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mContext = context;
    }

    private void initViews() {
        mScroller = new Scroller(mContext);

        mDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings whose start and end points are under 50 px apart vertically are ignored.
                if (Math.abs(e1.getY() - e2.getY()) < 50) {
                    return false;
                } else {
                    int distance = 0;

                    // Positive velocity means the finger moved down, so the content animates back
                    // to 0. Negative velocity animates it to the banner height, e.g. height 200
                    // and scrollY 120 give a distance of 80.
                    if (velocityY > 0 && getScrollY() > 0) {
                        //Push down
                        distance = -getScrollY();
                    } else if (velocityY < 0 && getScrollY() < topBanner.getHeight()) {
                        //Push up
                        distance = topBanner.getHeight() - getScrollY();
                    } else {
                        return false;
                    }


                    mScroller.startScroll(0, getScrollY(), 0, distance, 400);
                    invalidate();

                }
                return false;
            }


        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps a view that is detached and attached again on the Scroller and detector it already
        // has.
        if (!mInited) {
            initViews();

            mInited = true;
        }

    }

    @Override
    public void computeScroll() {
        // True while the animation is still running; invalidate requests another frame, which
        // calls computeScroll again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            int newY = mScroller.getCurrY();

            scrollTo(0, newY);

            invalidate();

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The detector is fed every event before children get a chance to consume it.
        mDetector.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsScrolling) {
                    float dy = mPreY - ev.getY();
                    mPreY = ev.getY();
                    handleTopMenuScroll(dy);
                } else {
                    // only start scrolling once the total move exceeds the touch slop
                    float dy = mDownY - ev.getY();
                    int mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
                    if (Math.abs(dy) >= mTouchSlop) {
                        mIsScrolling = true;
                        handleTopMenuScroll(mPreY - ev.getY());
                    }
                    mPreY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Both anchors reset, so the slop and the deltas are measured from the new press.
                mDownY = mPreY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Falls through to default; the next gesture has to pass the slop again before it
                // scrolls.
                mIsScrolling = false;

            default:
                break;
        }

        // Events always reach the children; this layout only reacts to them.
        return super.dispatchTouchEvent(ev);
    }

    private void handleTopMenuScroll(float dy) {

        dy *= SCROLL_RATIO;

        // carry over the fractional part lost by the int cast of the previous step
        if ((dy > 0 && mSmallAdjust > 0) || (dy < 0 && mSmallAdjust < 0)) {
            dy = dy + mSmallAdjust;
        }

        // E.g. a raw step of 3 scales to 2.1, plus a carried 0.1 gives 2.2, so it scrolls 2 and
        // keeps 0.2.
        mSmallAdjust = dy - (int) dy;

        int grayHight = topBanner.getHeight();

        if (dy > 0) {
            if (getScrollY() < grayHight) {
                float finalScrollY = getScrollY() + dy;
                // Clamps at the banner height, e.g. height 200, scrollY 198 and dy 4.2 scroll to
                // exactly 200.
                if (finalScrollY > grayHight) {
                    scrollTo(0, grayHight);
                } else {
                    scrollBy(0, (int) dy);
                }
            }
        } else if (dy < 0) {

            if (getScrollY() > 0) {
                float finalScrollY = getScrollY() + dy;
                if (finalScrollY < 0) {
                    scrollTo(0, 0);
                } else {
                    scrollBy(0, (int) dy);
                }
            }

        }
    }
}
