/*
 * Keeps the time of the last click for each view id in a shared map, and compares each new click
 * with the one before it.
 */
package com.valleno.baseplatform.coreui.util;

import android.util.SparseArray;

/**
 * 防止连续点击：同一个控件 500ms 内的第二次点击算作连点
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static final SparseArray<Long> sLastClickTimes = new SparseArray<>();

    /**
     * viewId 的上一次点击距今不到 500ms 时返回 true
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = sLastClickTimes.get(viewId);
        // The time is stored even for a click that is rejected, so taps at 0, 400 and 800 ms count
        // as fast twice; the first click for an id is never fast.
        sLastClickTimes.put(viewId, now);
        return last != null && now - last < MIN_CLICK_INTERVAL;
    }
}
