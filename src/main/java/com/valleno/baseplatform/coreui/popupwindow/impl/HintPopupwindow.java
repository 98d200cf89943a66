/*
 * Inflates a two-entry hint layout into a wrap-content, focusable, outside-touchable popup that
 * RelativePopupWindow places next to an anchor view. On API 21 and up the window animation is
 * turned off and a circular reveal centred on the anchor is played instead, posted so it runs
 * after the popup is laid out. The entries do nothing until setHintCallback is called; it installs
 * click listeners that first dismiss the popup and then forward to the callback.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;

public class HintPopupwindow extends RelativePopupWindow {
    private final View mShareTV;
    private final View mHistoryTV;
    private HintCallback mHintCallback;

    public HintPopupwindow(Context context) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.pop_hint_top, null);
        setContentView(rootView);
        //弹出窗口的宽
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //弹出窗口的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //true:设置popwindow获取焦点
        setFocusable(true);
        //true:触摸popupwindow以外的区域是否响应
        setOutsideTouchable(true);
        // Colour int 0 is fully transparent, so the popup gets a background drawable without
        // painting anything behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Animation style 0 disables the window's enter and exit animation, so it does not
            // play on top of the circular reveal started in showOnAnchor.
            setAnimationStyle(0);
        }

        mShareTV = rootView.findViewById(R.id.share_tv);
        mHistoryTV = rootView.findViewById(R.id.history_tv);
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        // The window is shown first so the content view is attached when the posted reveal runs;
        // below API 21 the popup just appears without animation.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(21)
    private void circularReveal(@NonNull final View anchor) {
        final View contentView = getContentView();

        // Posting defers the work until after the next layout pass, when both views report real
        // screen positions.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] location2 = new int[2];
                contentView.getLocationOnScreen(location);
                anchor.getLocationOnScreen(location2);
                // The anchor's centre is converted into content-view coordinates, e.g. content at
                // screen x=100, anchor at x=140 with width 40 gives cx = 40 + 20 = 60; the value
                // can be negative or exceed the width when the anchor lies outside the popup.
                int cx = (location2[0] - location[0]) + anchor.getWidth() / 2;
                int cy = (location2[1] - location[1]) + anchor.getHeight() / 2;

                // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its
                // natural wrap-content size.
                contentView.measure(0, 0);
                int measuredWidth = contentView.getMeasuredWidth();
                int measuredHeight = contentView.getMeasuredHeight();

                // 勾股定理
                int dx = Math.max(cx, measuredWidth - cx);
                int dy = Math.max(cy, measuredHeight - cy);
                float finalRadius = (float)Math.hypot(dx, dy);
                if (contentView != null) {
                    // Creating or starting the animator can throw once the view has been detached,
                    // for example when the popup is dismissed before the posted task runs; the
                    // exception is logged and the popup stays without animation.
                    try {
                        Animator animator = ViewAnimationUtils
                                .createCircularReveal(contentView, cx, cy, 0, finalRadius);
                        animator.setDuration(350);
                        animator.start();
                    } catch (Exception e) {
                        Logging.e("sample_dev", "来回点击太快了，导致View被解绑了");
                    }
                }
            }
        });

    }

    /**
     * Returns this for chaining; the listeners read mHintCallback at click time without a null
     * check, so a non-null callback must be set before the entries are tapped.
     */
    public HintPopupwindow setHintCallback(HintCallback hintCallback) {
        mHintCallback = hintCallback;
        mShareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before forwarding means the callback runs with the popup already
                // closing, so it can open other UI.
                HintPopupwindow.this.dismiss();
                mHintCallback.liveShare();
            }
        });
        mHistoryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintPopupwindow.this.dismiss();
                mHintCallback.liveHistory();
            }
        });
        return this;
    }

    public interface HintCallback {
        void liveShare();

        void liveHistory();
    }
}
