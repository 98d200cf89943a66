/*
 * Switches an activity's status bar to dark icons by adding the light-status-bar flag to its decor
 * view.
 */
package com.valleno.baseplatform.coreui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 浅色状态栏：状态栏文字和图标为深色（6.0 以上）
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag in, so visibility flags that are already set stay in place; below API
            // 23 nothing changes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
