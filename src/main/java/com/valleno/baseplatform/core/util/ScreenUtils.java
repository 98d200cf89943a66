/*
 * Reads the screen size in pixels from the global context's display metrics, so Utils.init must
 * have run first.
 */
package com.valleno.baseplatform.core.util;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
