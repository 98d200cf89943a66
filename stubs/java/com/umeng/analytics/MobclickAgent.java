// Stand-in for the Umeng analytics SDK (not on Maven Central): records page and session events locally, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        sEvents.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        sEvents.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        sEvents.add("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        sEvents.add("pageEnd:" + pageName);
    }
}
