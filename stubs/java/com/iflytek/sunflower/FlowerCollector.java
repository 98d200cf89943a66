// Stand-in for the iFlytek usage statistics: events are counted on the device only.
package com.iflytek.sunflower;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowerCollector {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private FlowerCollector() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = COUNTS.get(eventId);
        COUNTS.put(eventId, n == null ? 1 : n + 1);
    }
}
