package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row's horizontal scroller that reports its moves, so a list can keep all its rows and its
 * header at the same horizontal offset.
 */
public class BaseScrollView extends HorizontalScrollView {

    private MoveListener moveListener;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (moveListener != null) {
            moveListener.doMove(l, t, oldl, oldt, this);
        }
    }

    public interface MoveListener {
        void doMove(int l, int t, int oldl, int oldt, BaseScrollView scrollView);
    }
}
