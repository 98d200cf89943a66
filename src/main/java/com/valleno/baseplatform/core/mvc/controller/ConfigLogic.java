/*
 * Runs one-time library setup inside a BackForeTask, then tells every registered ConfigObserver
 * that configuration has finished. The instance comes from Singlton, keyed by this class, and
 * CommonConfigLogic extends this class to add its own steps.
 */
package com.valleno.baseplatform.core.mvc.controller;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.observer.ConfigObserver;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.imageloader.helper.Phoenix;
import com.karumi.dexter.Dexter;
import com.tencent.bugly.crashreport.CrashReport;

public class ConfigLogic extends BaseLogic<ConfigObserver> {

    public static ConfigLogic getInstance() {
        return Singlton.getInstance(ConfigLogic.class);
    }

    public void initialize(final Context context) {

        new BackForeTask(true) {

            @Override
            public void onBack() {

                // 初始化 multidex
                MultiDex.install(context);
                // Placed after MultiDex.install so that classes from secondary dex files can be
                // loaded for this call and the later setup calls.
                Dexter.initialize(context);

                //屏幕适配
                SupportMultiScreensHelper.init(context);

                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
                // 初始化图片加载
                Phoenix.init(context);

            }

            @Override
            public void onFore() {

                fireConfigFinished();
            }
        };
    }

    private void fireConfigFinished() {

        // Observers are called in the order getObservers returns them; an exception thrown by one
        // stops the loop before the rest are told.
        for (ConfigObserver o : getObservers()) {

            o.onConfigFinished();
        }
    }
}
