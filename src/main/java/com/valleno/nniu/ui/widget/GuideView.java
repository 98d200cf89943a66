/*
 * Clears the first-install flag under SplashManager's key in shared preferences, then opens
 * GuideActivity. Because the flag is cleared first, later launches that check the key no longer
 * treat the app as newly installed.
 */
package com.valleno.nniu.ui.widget;

import android.app.Activity;

import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.nniu.ui.activity.GuideActivity;

/**
 * 首次安装的引导：打开引导页，并记下引导已看过，以后启动不再出现。
 */
public class GuideView {

    private final Activity mActivity;

    public GuideView(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        SharedPreferencesHelper.getInstance(mActivity).putBoolean(SplashManager.FIRST_INSTALL_APP_KEY, false);
        UIHelper.startActivity(mActivity, GuideActivity.class);
    }
}
