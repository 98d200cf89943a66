/*
 * Abstract base activity that sends every View click to the subclass's viewOnClick and creates the
 * loading dialog in initView, so subclasses must call super.initView before they use
 * loadingDialog. It keeps a list of horizontal scroll views that follow one another, so a row
 * scrolled in one view moves the rest. The static isActive flag records whether the app is in the
 * foreground: onStop clears it only when no foreground process of this package is left. onResume,
 * on the first resume after that, checks for an app update at most once per stored interval, and
 * never on the splash, ad or guide screens. It also offers small string and date helpers.
 */
package com.jalrovel.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.user.UserEntity;
import com.jalrovel.fragment.HomeHqFragment;
import com.jalrovel.hq.R;
import com.jalrovel.views.BaseScrollView;
import com.jalrovel.views.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends BaseAppActivity implements
        View.OnClickListener {
    /**
     * 判断程序是否退到后台的标志
     */
    public static boolean isActive = false;
    /**
     * 当前登入用户实体
     */
    private static UserEntity userEntity = null;
    /**
     * 路由参数实体
     */
    private static RouterParamEntity paramEntity = new RouterParamEntity();
    /**
     * 推送信息
     */
    private static String pushMsgBody = null;
    /**
     * 推送是否解析body标志
     */
    private static boolean isParsedBody = false;
    /**
     * 推送是否解析refId标志
     */
    private static boolean isParsedRefId = false;
    /**
     * 推送是否解析refType标志
     */
    private static boolean isParsedRefType = false;
    /**
     * 推送是否解析schemeType标志
     */
    private static boolean isParsedSchemeType = false;
    /**
     * 推送是否解析url标志
     */
    private static boolean isParsedUrl = false;

    public HomeHqFragment mHqFragment;
    public LoadingDialog loadingDialog;
    public HorizontalScrollView mTouchView; //当前滚动的scrollView
    public ListView listView;

    /**
     * Every row and header that scrolls horizontally together; onScrollChanged and addHViews work
     * on this list.
     */
    public List<BaseScrollView> mHScrollViews = new ArrayList<BaseScrollView>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(mContext, R.style.CustomProgressDialog);

    }

    /**
     * The first two arguments are the new position of bsv; every other registered view is smoothly
     * scrolled there.
     */
    public void onScrollChanged(int mScrollX, int mScrollY, int scrollX,
                                int scrollY, BaseScrollView bsv) {
        for (BaseScrollView scrollView : mHScrollViews) {
            //防止重复滑动
            if (bsv != scrollView) {
                scrollView.smoothScrollTo(mScrollX, mScrollY);
            }
        }
    }

    public void addHViews(final BaseScrollView hScrollView) {
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            BaseScrollView scrollView = mHScrollViews.get(size - 1);
            final int scrollX = scrollView.getScrollX();

            //新加入的行对齐当前的横向滚动位置
            if (scrollX != 0 && listView != null) {
                // The scroll is posted to the list so it runs after the new row has been laid out;
                // a direct scrollTo on a view that has not been laid out yet may not take effect.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mHScrollViews.add(hScrollView);
    }

    @Override
    public void onClick(View v) {
        // Any view that uses the activity as its listener ends up in the subclass's viewOnClick.
        viewOnClick(v);
    }

    public abstract void viewOnClick(View v);

    public boolean isNullStr(String str) {
        // Whitespace-only text counts as empty, so "  " returns true.
        if (str == null || str.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public boolean isInDate(Date date, String strDateBegin, String strDateEnd)
            throws ParseException {

        // 给出的格式

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both bounds are exclusive and parsed as "yyyy-MM-dd HH:mm:ss": a date equal to
        // strDateBegin returns false. A badly formatted bound throws ParseException to the caller.
        if (date.after(sdf.parse(strDateBegin)) && date.before(sdf.parse(strDateEnd))) {

            return true;

        } else {

            return false;

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver,
                                   IntentFilter filter) {
        return super.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        // Moving between this app's own activities keeps a foreground process alive, so isActive
        // stays true. It is cleared only when the whole app goes to the background.
        if (!isAppOnForeground()) {
            // 后台
            isActive = false;
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        // 程序从后台切换到前台，检查更新
        if (!isActive) {
            // Set before the update check, so later resumes skip the check until onStop clears the
            // flag again.
            isActive = true;
            Logging.i("Mytag", BaseTAG.equals("SplashActivity") + "aaaaaaaaaa" + BaseTAG.equals("AdActivity"));


            if (!BaseTAG.equals("SplashActivity") && !BaseTAG.equals("AdActivity") && !BaseTAG.equals("GuideActivity")) {

                String time = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("nextCheckUpdate");
                // With no stored timestamp, the update check runs at once.
                if (TextUtils.isEmpty(time)) {
                    BackTask back = new BackTask(true) {
                        @Override
                        public void onBack() {
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("nextCheckUpdate", "" + new Date().getTime());
                        }
                    };
                    CheckUpdate.checkUpdate(this, VallenoCommonApiConstants.API_APP_UPDATA);
                } else if (TimeUtils.SurplusTimeByHours(Long.valueOf(time), new Date().getTime()) > 3) {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("nextCheckUpdate", "" + new Date().getTime());
                    CheckUpdate.checkUpdate(this, VallenoCommonApiConstants.API_APP_UPDATA);
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // With no process list, the app is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
