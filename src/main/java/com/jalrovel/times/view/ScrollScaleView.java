package com.jalrovel.times.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.jalrovel.model.local.CandleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the K-line view: turns touches into a horizontal scroll offset, a zoom factor and a
 * cross line. mScrollX is 0 when the newest candle sits at the right edge and grows negative as
 * older candles are dragged into view; the subclass gives its bounds and clamps it in
 * checkAndFixScrollX. A drag moves the chart, a fling keeps it moving, two fingers zoom (mScaleX
 * between MIN_SCALE and MAX_SCALE) and a long press shows the cross line, which follows the finger
 * until it is lifted.
 */
public abstract class ScrollScaleView extends View implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 2f;

    protected float mScrollX = 0f;
    protected float mScaleX = 1f;
    protected int mSelectedIndex;
    protected boolean isShowCrossLine = false;
    protected List<CandleData> kLists = new ArrayList<>();
    /**
     * Counts the scroll, fling and zoom steps taken; the scroll offset is clamped only once the
     * user has moved the chart.
     */
    protected int mRound = 0;
    /**
     * True while one finger touches; false during a two-finger zoom.
     */
    protected boolean isSinglePointer = true;
    protected ScaleGestureDetector mScaleDetector;
    protected GestureDetector mDetector;
    protected OverScroller mScroller;
    protected DataListener dataListener;

    public ScrollScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mDetector = new GestureDetector(context, this);
        mScaleDetector = new ScaleGestureDetector(context, this);
        mScroller = new OverScroller(context);
    }

    /**
     * The candle under the cross line is reported through setdata while it shows, and cancle is
     * called when it goes away.
     */
    public interface DataListener {
        void setdata(CandleData candleData);

        void cancle();
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Called when the scroll offset hits its lower bound (the oldest candle is in view).
     */
    public abstract void onLeftSide();

    /**
     * Called when the scroll offset hits its upper bound (the newest candle is in view).
     */
    public abstract void onRightSide();

    public abstract float getMaxScrollX();

    public abstract float getMinScrollX();

    /**
     * Brings mScrollX back inside [getMinScrollX, getMaxScrollX].
     */
    protected abstract void checkAndFixScrollX();

    public int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isSinglePointer = event.getPointerCount() == 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isShowCrossLine && isSinglePointer) {
                    // The cross line follows the finger: the long-press handling picks the candle
                    // under it again.
                    onLongPress(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSinglePointer = true;
                if (isShowCrossLine) {
                    isShowCrossLine = false;
                    if (dataListener != null) {
                        dataListener.cancle();
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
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
        if (isShowCrossLine || !isSinglePointer) {
            return false;
        }
        // A drag to the right (negative distanceX) brings older candles in.
        if (getParent() != null && Math.abs(distanceX) > Math.abs(distanceY)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScrollX += distanceX;
        mRound++;
        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        isShowCrossLine = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isShowCrossLine || !isSinglePointer) {
            return false;
        }
        mRound++;
        mScroller.fling(Math.round(mScrollX), 0, Math.round(-velocityX), 0,
                Math.round(getMinScrollX()), Math.round(getMaxScrollX()), 0, 0);
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollX = mScroller.getCurrX();
            invalidate();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoom(detector.getScaleFactor());
        return true;
    }

    /**
     * Multiplies the zoom factor, keeping it between MIN_SCALE and MAX_SCALE, and redraws.
     */
    protected void zoom(float factor) {
        mScaleX = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScaleX * factor));
        mRound++;
        invalidate();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        isSinglePointer = false;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
