/*
 * A ViewFlipper that cycles through one single-line TextView per string in a list, flipping every
 * three seconds. startWithList clears any previous run and builds the TextViews, each with a click
 * handler that reports its own list index and view to the listener. The listener is read at click
 * time, so it may be set before or after the list.
 */
package com.valleno.baseplatform.coreui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖直滚动的公告栏：一条一条轮播文字，点击时回调当前条的位置和文字
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Flip interval in milliseconds, applied once in the constructor.
     */
    private static final int INTERVAL = 3000;

    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 用 list 中的文字轮播，进出场动画为 inAnimResId、outAnimResId
     */
    public void startWithList(List<? extends CharSequence> list, int inAnimResId, int outAnimResId) {
        // Stopping and clearing come before the list check, so a null or empty list leaves the
        // view empty and still.
        stopFlipping();
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFF333333);
            // setTextSize without a unit uses sp, so this is 14sp.
            textView.setTextSize(14);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // A single item is shown without animations or flipping.
        if (list.size() > 1) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
            startFlipping();
        }
    }
}
