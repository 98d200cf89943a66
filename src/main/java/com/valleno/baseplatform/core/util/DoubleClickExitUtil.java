/*
 * Turns back-key presses into a two-press exit: the first press records its time and shows a hint,
 * and a second press within INTERVAL milliseconds finishes the activity.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 两秒内连按两次返回键退出
 */
public class DoubleClickExitUtil {

    private static final long INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime;

    public DoubleClickExitUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * @return 是否处理了该按键
     */
    public boolean doubleClickExit(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Presses at t and t+1500 ms exit, while at t and t+2500 ms the second press only restarts
        // the window.
        if (now - mLastBackTime > INTERVAL) {
            mLastBackTime = now;
            ToastUtils.showShortToast(mActivity, "再按一次退出程序");
        } else {
            ToastUtils.cancelToast();
            mActivity.finish();
        }
        return true;
    }

    public void reset() {
        mLastBackTime = 0;
    }
}
