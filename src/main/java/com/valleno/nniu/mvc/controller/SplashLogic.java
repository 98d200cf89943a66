/*
 * Runs the splash screen flow. startApp reads a launch counter from SharedPreferences, reports it
 * with the app id to a stats endpoint, and saves the raised count only when that call succeeds.
 * checkStart sends only a task-root activity on to the guide, home or ad screen, then finishes the
 * splash activity in either case. The choice between those screens rests on a first-start flag and
 * on hasAd, which checks the cached ad data, its image file and a completion flag. refreshAStock
 * and getOptionalStock start RefreshAStockService with task 1 or 2. Task 1 is started only when
 * the market time in the response differs from the stored "astock" value.
 */
package com.valleno.nniu.mvc.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.ad.AdResultEntity;
import com.valleno.nniu.constants.APPConstants;
import com.valleno.nniu.mvc.observer.SplashObserver;
import com.valleno.nniu.service.RefreshAStockService;
import com.valleno.nniu.ui.activity.AdActivity;
import com.valleno.nniu.ui.activity.GuideActivity;
import com.valleno.nniu.ui.activity.HomeActivity;
import com.valleno.nniu.ui.widget.SplashManager;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.model.sz.AStockRoot;
import com.jalrovel.model.sz.MSList;
import com.jalrovel.util.ServerUrl;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 欢迎页面的控制层
 */

public class SplashLogic extends BaseLogic<SplashObserver> {

    /**
     * SharedPreferences key for the number of launches that were reported successfully.
     */
    private static final String START_APP_COUNT_KEY = "start_app_count_key";

    /**
     * Skip types passed to autoSkip. They are compared with equals, so the string values matter,
     * not the constant identity.
     */
    public static final String SIKP_FIRST = "SIKP_FIRST";//第一次安装
    public static final String SIKP_NO_AD = "SIKP_NO_AD";//没有广告
    public static final String SIKP_HAVE_AD = "SIKP_HAVE_AD";//有广告

    public static SplashLogic getInstance() {
        return Singlton.getInstance(SplashLogic.class);
    }

    /**
     * The flag is set before observers are notified, so any observer that reads
     * SplashManager.shouldShowHomePage already sees true.
     */
    public void fireShownHome() {
        SplashManager.shouldShowHomePage = true;
        for (SplashObserver item : this.getObservers()) {
            item.onShownHome();
        }
    }

    /**
     * Kept in a field so the success callback can save the same number that was sent.
     */
    private long startAppCount;//启动次数

    /**
     * 上报启动统计，成功后保存启动次数
     */
    public void startApp(final Context context, int urlApp){
        // Example: a stored 4 sends openNum=5 and saves 5 on success. If the request fails, 4
        // stays stored and the next launch sends 5 again.
        startAppCount = SharedPreferencesHelper.getInstance(context).getLong(START_APP_COUNT_KEY, 0);
        startAppCount++;
        // urlApp is appended directly after the stats constant, so that constant must end where
        // the app id value belongs.
        NetworkEngine.get(VallenoCommonApiConstants.API_STAT_FACILITYSTAT + urlApp + "&openNum=" + startAppCount + "")
                .tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("startApp", "Success--> " + s);
                        SharedPreferencesHelper.getInstance(context).putLong(START_APP_COUNT_KEY, startAppCount);
                    }
                });
    }

    /**
     * 只有当前页面是任务栈的根页面时才处理跳转，随后关闭当前页面
     */
    public void checkStart(Context context) {
        // The context must be an Activity, or the cast throws. Navigation happens only for the
        // task root, but finish() runs either way.
        if (((Activity) context).isTaskRoot()) {

            startAd(context);
        }
        Logging.i("hehe", "如果有面板存在则关闭当前的面板");
        ((Activity) context).finish();
    }

    /**
     * 处理跳转界面
     */
    private void startAd(Context context){
        // This is a first start when the SharedPreferences string is empty or missing, or when the
        // cache string equals "true". The flag is written as "false" before navigating, so the
        // guide appears only once.
        if (TextUtils.isEmpty(CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("FirstStart")) ||
                CacheFactory.getInstance().buildNoDataCaCheHelper().getAsString("FirstStart").equals("true")) {
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("FirstStart", "false");
            autoSkip(context, SplashLogic.SIKP_FIRST);
        } else if (!hasAd()) {
            autoSkip(context, SplashLogic.SIKP_NO_AD);
        } else {
            autoSkip(context, SplashLogic.SIKP_HAVE_AD);
        }
    }

    /**
     * 处理是否有广告
     * @return
     */
    public boolean hasAd() {
        // hasAd returns true only when all four checks pass: the ad entity is cached, the image
        // file exists, its length is above 0, and AD_COMPLETE is not AD_COMPLETE_NO.
        boolean flagOne; //第一重判断

        if (CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP(
                "ad_cache_data", AdResultEntity.class) == null) {
            flagOne = true;
        } else {
            flagOne = false;
        }

        boolean flagTwo; //第二重判断  如果为null则说明广告图片缓存文件不存在
        if (CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY") == null) {
            flagTwo = true;
        } else {
            flagTwo = false;
        }

        boolean flagThree; //第三重判断   图片文件大小是否大于0
        if (!flagTwo) {
            // This runs only when flagTwo is false, so length() is never called on a missing file.
            flagThree = CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY").length() > 0 ? true : false;
        } else {
            flagThree = false;
        }

        boolean flagFour; //第四重判断 如果sp中该值等于零
        if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("AD_COMPLETE") == APPConstants.AD_COMPLETE_NO) {
            flagFour = true;
        } else {
            flagFour = false;
        }

        Logging.d("QingQingBook", "HasAd 1-->" + flagOne);
        Logging.d("QingQingBook", "HasAd 2-->" + flagTwo);
        Logging.d("QingQingBook", "HasAd 3-->" + flagFour);
        Logging.d("QingQingBook", "图片文件大小" + flagThree);
        // Example: the entity is cached and the image file exists but has length 0. Then flagThree
        // is false, so the expression yields false and SIKP_NO_AD is chosen.
        return !(flagOne || flagTwo || flagThree == false || flagFour);
    }


    /**
     * 自动跳转
     */
    public void autoSkip(final Context context, String skipType) {
        // Any skipType other than the three constants starts nothing. Each branch finishes the
        // calling activity through UIHelper.
        if (skipType.equals(SIKP_FIRST)) {
            UIHelper.startActivityFinishThis((Activity) context, GuideActivity.class);
        }else if (skipType.equals(SIKP_NO_AD)) {
            UIHelper.startActivityFinishThis((Activity)context, HomeActivity.class);

        } else if (skipType.equals(SIKP_HAVE_AD)) {
            UIHelper.startActivityFinishThis((Activity)context, AdActivity.class);
        }
    }


    /**
     * 更新A股
     * @param context
     */
    public void refreshAStock(final Context context){
        // Requests two market ids. initHQ reads the second entry (index 1) of the returned MSList.
        NetworkEngine.post(ServerUrl.SHICHANGZHUANGTAI)
                .upJson("{\"marketIDList\":[100000000,200000000],\"num\":2}")
                .tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        initHQ(s,response,context);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 初始化行情数据
     *
     * @param s
     * @param response
     * @param context
     */
    private void initHQ(String s, Response response,Context context) {
        Logging.d("SplashLogicTime", "当前线程是：" + Thread.currentThread().getName() + "-->" + System.currentTimeMillis());

        // HQConstants.isInitHQSuccess2 becomes false on an empty body or null response, a code
        // other than 200, or any exception. Exceptions include a JSON error or an MSList with
        // fewer than two entries.
        if (response != null && !TextUtils.isEmpty(s)) {
            Logging.e("ylcylc", "onSuccess");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
                if (jsonObject.getInt("code") == 200) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    AStockRoot stockRootEntity = JSON.parseObject(dataObject.toString(),AStockRoot.class);

                    // Integer division drops the two lowest decimal digits, e.g. 123456 becomes
                    // 1234.
                    int time = (stockRootEntity.getMSList().get(1).getnMsnTime()/100);
                    int astock = CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("astock");
                    Logging.e("ylcylc","time != astock:"+(time != astock));
                    // The service starts only when this value differs from the one stored under
                    // "astock", so an unchanged time starts nothing.
                    if (time != astock) {
                        Logging.d("EldeVioQJ", "SplashLogic ----开启Service----");
                        Intent intentService = new Intent(context, RefreshAStockService.class);
                        // Task 1 carries the computed time. getOptionalStock sends task 2 with no
                        // time extra.
                        intentService.putExtra("task", 1);
                        intentService.putExtra("time", time);
                        context.startService(intentService);
                    }

                } else {
                    HQConstants.isInitHQSuccess2 = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HQConstants.isInitHQSuccess2 = false;
            }

        } else {
            HQConstants.isInitHQSuccess2 = false;
        }

        Logging.d("SplashLogicTime", "当前线程是   end：" + Thread.currentThread().getName() + "-->" + System.currentTimeMillis());
    }

    /**
     * 更新自选股
     * @param context
     */
    public void getOptionalStock(Context context){
        Intent intentService = new Intent(context, RefreshAStockService.class);
        intentService.putExtra("task", 2);
        context.startService(intentService);
    }

}
