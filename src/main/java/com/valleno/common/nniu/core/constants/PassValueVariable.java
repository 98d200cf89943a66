/*
 * Process-wide singleton whose public map carries string values between pages. Values stay until
 * removed or until the process ends. getInstance is synchronized so the instance is created once,
 * but reads and writes of the map itself get no locking.
 */
package com.valleno.common.nniu.core.constants;

import java.util.HashMap;

/**
 * 页面之间临时传值（进程内）
 */
public class PassValueVariable {
    private static PassValueVariable sInstance;

    public HashMap<String, String> mHashMap = new HashMap<String, String>();

    public static synchronized PassValueVariable getInstance() {
        if (sInstance == null) {
            sInstance = new PassValueVariable();
        }
        return sInstance;
    }
}
