/*
 * Clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view while keeping its other UI flags, so
 * status bar icons draw light. It returns false only for a null activity.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public class QMUIStatusBarHelper {

    /** 状态栏文字和图标为浅色（用于深色背景） */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
