/*
 * Colours the area behind a transparent status bar by adding a plain view, as tall as the status
 * bar, to the top of the activity's decor view. The view starts hidden, and
 * setStatusBarTintEnabled must be called with true before setStatusBarTintResource has any effect.
 */
package com.brirovo.trade.web;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：透明状态栏下，在窗口顶部放一块状态栏高的色块
 */
public class SystemBarTintManager {
    private final View mStatusBarTintView;
    private boolean mStatusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        decorView.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintEnabled) {
            // A resource passed while tinting is disabled is dropped, not kept for a later enable.
            mStatusBarTintView.setBackgroundResource(res);
        }
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no such dimension the height is 0, so the tint view takes no space.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
