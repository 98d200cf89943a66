package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The detail screen's scroll view: reports every scroll, and reports reaching the bottom so the
 * tab below can load its next page. The type handed with the bottom report is 0 while no load is
 * running; after a report it is 1 until setType(0) says the load has finished.
 */
public class MyScrollView extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;
    private OnScrollViewToBottomLiatener onScrollViewToBottomLiatener;
    private int type = 0;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void setOnScrollViewToBottomLiatener(OnScrollViewToBottomLiatener listener) {
        this.onScrollViewToBottomLiatener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
        View child = getChildAt(0);
        if (child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()
                && onScrollViewToBottomLiatener != null) {
            int reported = type;
            type = 1;
            onScrollViewToBottomLiatener.onScrollViewToBottomListener(reported);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(MyScrollView view, int l, int t, int oldl, int oldt);
    }

    public interface OnScrollViewToBottomLiatener {
        void onScrollViewToBottomListener(int type);
    }
}
