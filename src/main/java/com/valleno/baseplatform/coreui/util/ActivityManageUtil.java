/*
 * Keeps a static, ordered list of tracked pages plus a quit flag on one shared instance;
 * addActivity and removeActivity maintain the list, getTopActivit reads its tail, and quitApp
 * finishes every listed page before emptying the list.
 */
package com.valleno.baseplatform.coreui.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录前台的页面（onResume 加入，onStop 移除），最后加入的是最上层的页面。
 * quitApp 关闭记录的页面并置 isQuitApp，其余页面回到前台时自行关闭。
 */
public class ActivityManageUtil {

    public static List<Activity> activities = new ArrayList<>();

    private static final ActivityManageUtil sInstance = new ActivityManageUtil();

    public boolean isQuitApp = false;

    public static ActivityManageUtil getInstance() {
        return sInstance;
    }

    public static void addActivity(Activity activity) {
        // Removing first keeps each page listed once and moves a re-added page to the end, where
        // getTopActivit looks.
        activities.remove(activity);
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最上层的页面，没有时返回 null
     */
    public static Activity getTopActivit() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public static void quitApp() {
        getInstance().isQuitApp = true;
        // Iterates over a copy, so changes to the list while pages are finishing cannot disturb
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
