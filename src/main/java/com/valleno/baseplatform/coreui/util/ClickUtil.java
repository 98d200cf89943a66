package com.valleno.baseplatform.coreui.util;

/**
 * 防止连续点击
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    /**
     * 距上一次点击不到 500ms 时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < MIN_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
