/*
 * Tracks whether the app as a whole is in the foreground through a static flag that every subclass
 * instance shares, and runs wake-up work when that flag turns back on. onStop clears the flag only
 * when isAppOnForeground finds no foreground process for the package. The next onResume on any
 * subclass then reconnects push and restarts TraceServiceImpl. Inside a BackTask it also runs an
 * update check throttled by a cached timestamp, and shows a one-time sign-out popup when the cache
 * holds a flag.
 */
package com.valleno.common.nniu.coreui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.keepalive.DaemonEnv;
import com.valleno.baseplatform.core.keepalive.service.impl.TraceServiceImpl;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.pusher.push.utils.OnePushHelper;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 任意Activity的基类,子类直接继承
 */


public abstract class BaseActivity extends BaseAppActivity {
    /**
     * Static, so it describes the whole app rather than one screen. It starts false, so the very
     * first onResume runs the wake-up block. Utils.isForwad is set to the same value at both
     * places where this flag changes.
     */
    public static boolean isActive = false;
    private static UserEntity userEntity = null;
    private static RouterParamEntity paramEntity = new RouterParamEntity();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {

        // A move between the app's own screens still leaves a foreground process for the package,
        // so the flag stays true in that case.
        if (!isAppOnForeground()) {
            //app 进入后台
            isActive = false; //记录当前已经进入后台
            Utils.isForwad=false;
        }
        super.onStop();

    }

    @Override
    protected void onResume() {

        // Runs only on the first resume after the flag was cleared, so moving between screens
        // inside the app does not repeat this work. The flag is set before the task is built, so
        // another resume that comes meanwhile skips the block.
        if (!isActive) {
            //app 从后台唤醒，进入前台
            isActive = true;
            Utils.isForwad=true;
            OnePushHelper.makeSureOnePusherConnect(getApplication());
            TraceServiceImpl.sShouldStopService = false;
            DaemonEnv.startServiceMayBind(TraceServiceImpl.class);


            new BackTask(true) {
                @Override
                public void onBack() {

                    // Waits 500 ms before reading the cache. If the sleep is interrupted, the
                    // stack trace is printed and the work below still runs.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // When BaseTAG equals SplashActivity, AdActivity or GuideActivity, both the
                    // update check and the sign-out notice are skipped.
                    if (!BaseTAG.equals("SplashActivity") && !BaseTAG.equals("AdActivity") && !BaseTAG.equals("GuideActivity")) {
                        String time = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("nextCheckUpdate");
                        // nextCheckUpdate holds the time of the last check as epoch milliseconds
                        // in decimal text. When nothing is stored yet, the current time is written
                        // through a nested BackTask and the check runs at once.
                        if (TextUtils.isEmpty(time)) {
                            new BackTask(true) {
                                @Override
                                public void onBack() {
                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("nextCheckUpdate", new Date().getTime() + "");

                                }
                            };
                            CheckUpdate.checkUpdate(mContext, VallenoCommonApiConstants.API_APP_UPDATA);
                        } else {


                            long newTime = new Date().getTime();
                            // The stored text is parsed back with Long.valueOf. When
                            // SurplusTimeByHours gives more than 3 against now, the timestamp is
                            // renewed before checking, so resumes that follow skip the check.
                            int hours = TimeUtils.SurplusTimeByHours(Long.valueOf(time), newTime);
                            if (hours > 3) {
                                CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("nextCheckUpdate", new Date().getTime() + "");
                                CheckUpdate.checkUpdate(mContext, VallenoCommonApiConstants.API_APP_UPDATA);
                            }


                        }
                        // The flag is reset to 0 before the popup is built, so each time it is set
                        // to 1 the notice appears only once.
                        int jpush_exit = CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("jpush_exit_key");
                        if (jpush_exit == 1) {
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_exit_key", 0);
                            final InfoPopupWindow infoPopupWindow = new InfoPopupWindow((Activity) mContext);
                            infoPopupWindow.setBackGroudClickDisMiss(false);
                            infoPopupWindow.setBackPressEnable(false);
                            infoPopupWindow
                                    .title("下线通知")
                                    .content("您的账号已在其他设备登录！如非本人操作，请及时修改登录密码！")
                                    .setContentCenter(true)
                                    .okBtn("重新登录")
                                    .setOnOkClickListener(new OnOKClickListener() {
                                        @Override
                                        public void onOkClick() {
                                            infoPopupWindow.dismiss();
                                            URLRouter.from(mContext).jump("ihayner://signin:3201");
                                            // After the sign-in route is opened, this screen is
                                            // finished unless the top activity's simple name is
                                            // HomeActivity, SplashActivity, GuideActivity or
                                            // AdActivity.
                                            String activityTag = ActivityManageUtil.getTopActivit().getClass().getSimpleName();
                                            if (!activityTag.equals("HomeActivity") && !activityTag.equals("SplashActivity") && !activityTag.equals("GuideActivity") && !activityTag.equals("AdActivity")) {
                                                finish();
                                            }
                                        }
                                    })
                                    .showPopupWindow();
                        }
                    }
                }
            };
        }
        super.onResume();

    }


    /**
     * Gives true only when a running process named exactly as the package has
     * IMPORTANCE_FOREGROUND. A null process list, or a list without such an entry, gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
                break;
            }
        }

        return isOnForeground;
    }
}
