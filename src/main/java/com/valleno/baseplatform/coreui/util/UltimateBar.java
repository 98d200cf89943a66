/*
 * Wraps one activity and puts its window into sticky immersive full-screen mode, using a window
 * flag together with the decor view's system UI flags.
 */
package com.valleno.baseplatform.coreui.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class UltimateBar {

    private final Activity mActivity;

    public UltimateBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * 全屏沉浸：隐藏状态栏和导航栏，内容铺满屏幕
     */
    public void setImmersionBar() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = mActivity.getWindow().getDecorView();
        // Assigns the flags outright, so visibility flags set earlier on the decor view, such as
        // the light status bar flag, are replaced; in sticky mode, bars swiped into view hide
        // again by themselves.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
