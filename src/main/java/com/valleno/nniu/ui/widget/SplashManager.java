/*
 * Runs the launch screen: splash() shows a SplashView and, from its preload callback, starts
 * background work. It then routes to a guide view on first install, to AdActivity when SplashLogic
 * reports an ad, or else dismisses the splash through MyHandler. splash() clears the static
 * shouldShowHomePage flag and MyHandler sets it back, while CoreConstants.startTime and endTime
 * carry launch timing for the logs.
 */
package com.valleno.nniu.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.example.statistics.buried.TimeUploadServer;
import com.valleno.baseplatform.core.constants.CoreConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.chat.service.LiveChatService;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.mvc.controller.SplashLogic;
import com.valleno.nniu.ui.activity.AdActivity;

/**
 * 首页启动 动画管理
 */
public class SplashManager {

    /**
     * Static and shared with MyHandler; in this class only the plain dismiss path sets it back to
     * true, not the guide or ad paths.
     */
    public static boolean shouldShowHomePage = true;

    public void splash(final Activity activity) {
        shouldShowHomePage = false;
        CoreConstants.endTime = System.currentTimeMillis();
        Log.d("AppStartTime", "splash 消耗 开始" + (CoreConstants.endTime - CoreConstants.startTime));
        final SplashView splashView = new SplashView(activity);
        splashView.initConfig()
                .startPreLoad(new SplashView.IStartPreLoad() {
                    @Override
                    public void onStartPreLoad() {
                        //启动相应的预加载方法
                        startPreLoad(activity);
                        CoreConstants.endTime = System.currentTimeMillis();
                        long time = (CoreConstants.endTime - CoreConstants.startTime);
                        Log.d("AppStartTime", " 预加载成功之后用了这么多时间" + time);
                        // The delay pads the splash to about one second from startTime. 300 ms
                        // elapsed gives 1000 - 300 = 700 ms of delay, while 1500 ms takes the
                        // first branch and gives 0, so the delay is never negative.
                        long delayTime;
                        if ((CoreConstants.endTime - CoreConstants.startTime) > 1000) {
                            delayTime = 0;
                        } else {
                            delayTime = 1000 - time;
                        }

                        //如果首次启动
                        //1.显示引导页面
                        //2.显示广告页面
                        //3.首页
                        if (firstInstallApp(activity)) {
                            // First install wins over an ad, and only the last branch uses
                            // delayTime; the other two dismiss on their own timing.
                            showGuideView(activity, splashView);
                        } else if (hasAd()) {
                            Logging.d("DevNoteLog", "--ShowAd--");
                            showAdView(activity, splashView);
                        } else {
                            CoreConstants.endTime = System.currentTimeMillis();
                            Log.d("AppStartTime", "消耗" + (CoreConstants.endTime - CoreConstants.startTime));
                            activity.getWindow().getDecorView().setBackgroundColor(0);  //设置为透明

                            // Created on the callback's thread and bound to that thread's looper;
                            // after delayTime it dismisses the splash and restores
                            // shouldShowHomePage.
                            MyHandler mhandler = new MyHandler(splashView);
                            mhandler.sendEmptyMessageDelayed(0, delayTime);
                        }
                    }
                })
                .show();
    }

    /**
     * Starts stat upload, SplashLogic startup, the chat service and InitHostMore, then clears the
     * quit flag, all before the callback chooses a route.
     */
    private void startPreLoad(final Activity activity) {
        TimeUploadServer.getInstance().startUpload();
        //開始启动相应步骤
        SplashLogic.getInstance().startApp(activity, 1);
        //启动livechatservice
        activity.startService(new Intent(activity, LiveChatService.class));
        //init host more
        InitHostMore(activity);

        ActivityManageUtil.getInstance().isQuitApp = false;
        //自动登录
        if (SignInLogic.getInstance().checkIfSignIn(null) && TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().get_id())) {
            // checkIfSignIn is called with no callback so its boolean is used; user info is
            // fetched with the cached token only when signed in and the cached user's id is empty.
            GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
        }
    }

    private boolean hasAd() {
        return SplashLogic.getInstance().hasAd();
    }

    public static final String FIRST_INSTALL_APP_KEY = "first_install_app_key";

    /**
     * Reads the flag with a default of true, so a missing key counts as a first install; this
     * class never writes the key.
     */
    private boolean firstInstallApp(Activity activity) {
        return SharedPreferencesHelper.getInstance(activity).getBoolean(FIRST_INSTALL_APP_KEY, true);
    }

    private void showAdView(Activity activity, SplashView splashView) {
        UIHelper.startActivity(activity, AdActivity.class);
        splashView.dismiss();
    }

    /**
     * The guide is built now but shown 500 ms later through the splash view's queue, and inside
     * the runnable it is shown before the splash is dismissed.
     */
    private void showGuideView(final Activity activity, final SplashView splashView) {
        final GuideView guideView = new GuideView(activity);
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                guideView.show();
                splashView.dismiss();
            }
        }, 500);

    }

    public static class MyHandler extends Handler {

        private SplashView mSplashView;

        public MyHandler(SplashView splashView) {
            mSplashView = splashView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CoreConstants.endTime = System.currentTimeMillis();
            Log.d("AppStartTime", "显示" + (CoreConstants.endTime - CoreConstants.startTime));
            mSplashView.dismiss();
            shouldShowHomePage = true;
        }
    }


    /**
     * Calls refreshAStock first, then asks SignInLogic through a callback and loads the optional
     * stock list only on sign-in; the not-signed-in case does nothing.
     */
    private void InitHostMore(final Activity activity) {
        SplashLogic.getInstance().refreshAStock(activity);

        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                SplashLogic.getInstance().getOptionalStock(activity);
            }

            @Override
            public void onNotSignIn() {
            }
        });


    }


}
