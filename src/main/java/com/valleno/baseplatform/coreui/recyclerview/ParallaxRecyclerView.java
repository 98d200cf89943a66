/*
 * Horizontal list for use inside a scrolling parent. On touch down it asks the parent not to
 * intercept, and it hands interception back once a move drifts further vertically than
 * horizontally from the down point.
 */
package com.valleno.baseplatform.coreui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在竖直列表里的横向列表：横向拖动时不让外层列表拦截触摸
 */
public class ParallaxRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public ParallaxRecyclerView(Context context) {
        this(context, null);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture up front; without this the parent could take it before any
                // move is seen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖直方向移动更多时交还给外层列表
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the list itself still scrolls normally.
        return super.dispatchTouchEvent(ev);
    }
}
