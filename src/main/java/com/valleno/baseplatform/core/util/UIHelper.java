/*
 * Launches screens either directly by class through an Intent or by URL through URLRouter. The
 * class-based helpers build an Intent, optionally attach a Bundle, and start it plainly, for a
 * result, or and then finish the source. The web helpers pack a title and URL, plus optional
 * flags, into a Bundle and jump to a fixed router URL. The router methods run an optional caller
 * intercept, then a shared per-URL intercept registered with addCommonSipIntercpt, and jump only
 * when neither returns true. In those methods a requestCode of 0 means a plain jump without a
 * result.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.router.URLRouter;

import java.util.HashMap;

/**
 * UI跳转相关工具类
 */
public class UIHelper {
    /**
     * Keyed by router URL with any param suffix removed; being static, a registration applies to
     * every later router call from any caller.
     */
    private static HashMap<String,SikpIntercept> commonSkipIntercpt = new HashMap<>();

    /**
     * 添加通用intercept 只能保证单页面只有一条拦截
     */
    public static void addCommonSipIntercpt(String jumpUrl, SikpIntercept sikpIntercept){
        // put replaces any earlier intercept stored under the same URL, which is why a page can
        // hold only one.
        commonSkipIntercpt.put(jumpUrl,sikpIntercept);
    }

    /**
     * 公用的打开页面
     */
    public static void startActivity(Activity pSourceActivity
            , Class pDestClazz) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        pSourceActivity.startActivity(intent);
    }

    /**
     * 公用的打开页面（带数据）
     */
    public static void startActivity(Activity pSourceActivity
            , Class pDestClazz, Bundle bundle) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        // putExtras copies the Bundle's entries into the Intent here, so entries added to the
        // Bundle afterwards do not reach the launched Activity.
        intent.putExtras(bundle);
        pSourceActivity.startActivity(intent);
    }

    /**
     * 打开页面（finish当前页面）
     */
    public static void startActivityFinishThis(Activity pSourceActivity
            , Class pDestClazz, Bundle bundle) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        intent.putExtras(bundle);
        pSourceActivity.startActivity(intent);
        // The source is finished only after the new Activity has been requested.
        pSourceActivity.finish();
    }

    /**
     * 打开页面（finish当前页面）
     */
    public static void startActivityFinishThis(Activity pSourceActivity
            , Class pDestClazz) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        pSourceActivity.startActivity(intent);
        pSourceActivity.finish();
    }

    /**
     * 公用的打开页面ForResult
     */
    public static void startActivityForResult(Activity pSourceActivity
            , Class pDestClazz) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        // The request code is fixed at 200; callers that need another code use the requestCode
        // overloads.
        pSourceActivity.startActivityForResult(intent, 200);
    }

    /**
     * 公用的打开页面ForResult(带数据)
     */
    public static void startActivityForResult(Activity pSourceActivity
            , Class pDestClazz, Bundle bundle) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        intent.putExtras(bundle);
        pSourceActivity.startActivityForResult(intent, 200);
    }

    /**
     * 公用的打开页面ForResult(自定义requestCode)
     */
    public static void startActivityForResult(Activity pSourceActivity
            , Class pDestClazz, int requestCode) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        pSourceActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 公用的打开页面ForResult(自定义requestCode，带bundle)
     */
    public static void startActivityForResult(Activity pSourceActivity
            , Class pDestClazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        intent.putExtras(bundle);
        pSourceActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开app内部web页面
     */
    public static void gotoWebActivity(Activity pSourceActivity
            , String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        // Title and URL travel only as Bundle extras under PageConstants keys; the routed URL
        // itself is constant.
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webcommon:10033");
    }

    /**
     * 打开app内部web页面
     */
    public static void gotoWebActivity(Context pSourceActivity
            , String title, String url) {
        // Same as the Activity version but accepts any Context, which is handed straight to
        // URLRouter.from.
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webcommon:10033");
    }

    /**
     * 打开app复杂web页面
     */
    public static void gotoGreateWebActivity(Activity pSourceActivity
            , String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        // Differs from gotoWebActivity only in the route it jumps to.
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webgreate:10034");
    }

    /**
     * 打开app内部web页面，可隐藏toolbar
     */
    public static void gotoWebActivityAndHideToolbar(Activity pSourceActivity,
                                                     String title,
                                                     String url,
                                                     boolean hideToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        // Adds the hide-toolbar flag to the same title and URL extras that gotoWebActivity sends.
        bundle.putBoolean(PageConstants.HIDE_TOOLBAR, hideToolbar);
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webcommon:10033");
    }

    /**
     * 打开app内部web页面
     */
    public static void gotoWebActivity(Activity pSourceActivity
            , String title, String url, boolean shouldDecodeUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_DECODE_URL_KEY, shouldDecodeUrl);
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webcommon:10033");
    }

    /**
     * 打开app内部web页面
     */
    public static void gotoWebActivity(Activity pSourceActivity
            , String title, String url, boolean shouldDecodeUrl,
                                       int toolbarBgId, int toolbarMode) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_DECODE_URL_KEY, shouldDecodeUrl);
        // Toolbar background id and mode are passed through as plain ints; nothing here checks
        // their values.
        bundle.putInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_ID, toolbarBgId);
        bundle.putInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_MODE, toolbarMode);
        URLRouter.from(pSourceActivity).params(bundle).jump("ihayner://webcommon:10033");
    }

    public static void startActivity(Activity pSourceActivity
            , Class pDestClazz, SikpIntercept sikpIntercept) {
        // The intercept is asked first and receives a null Bundle; returning true cancels the
        // launch, and a null intercept never blocks.
        if(sikpIntercept != null && sikpIntercept.skipBefore(pSourceActivity,null)){
            return;
        }
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        pSourceActivity.startActivity(intent);
    }

    public static void startActivity(Activity pSourceActivity
            , Class pDestClazz, Bundle bundle,SikpIntercept sikpIntercept) {
        // The intercept sees the same Bundle that is then copied into the Intent, so entries it
        // adds before returning false are delivered.
        if(sikpIntercept != null && sikpIntercept.skipBefore(pSourceActivity,bundle)){
            return;
        }
        Intent intent = new Intent(pSourceActivity, pDestClazz);
        intent.putExtras(bundle);
        pSourceActivity.startActivity(intent);
    }

    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL){
        // Passing 0 makes the final overload jump without a request code.
        startAcitivtyByRouter(pSourceAcitivity,URL,0);
    }

    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL,int requestCode){
        // This anonymous intercept always returns false, so it never blocks; only a common
        // intercept registered for the URL can still stop the jump.
        startAcitivtyByRouter(pSourceAcitivity,URL, new SikpIntercept() {
            @Override
            public boolean skipBefore(Activity context, Bundle bundle) {
                return false;
            }
        },requestCode);
    }

    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL,Bundle bundle,int requestCode){
        // A null caller intercept is passed, so only the common intercept registered for the URL
        // can cancel.
        startAcitivtyByRouter(pSourceAcitivity,URL,bundle,null,requestCode);
    }

    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL,Bundle bundle){
        startAcitivtyByRouter(pSourceAcitivity,URL,bundle,0);
    }

    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL,SikpIntercept sikpIntercept,int requestCode){
        // A null or empty URL, or a null Activity, makes the call silently do nothing.
        if(TextUtils.isEmpty(URL) || pSourceAcitivity == null){
            return;
        }
        // The caller's intercept runs before the common one; if it returns true the common one is
        // never asked.
        if(sikpIntercept != null && sikpIntercept.skipBefore(pSourceAcitivity,null)){
            return;
        }
        String newUrl;
        if(URL.indexOf("param") == -1){
            newUrl = URL;
        }else {
            newUrl = URL.substring(0, URL.lastIndexOf("param") - 1);
        }
        SikpIntercept commonSikp = null;
        // With no entry for the key, no common check is made.
        commonSikp = commonSkipIntercpt.get(newUrl);
        if(commonSikp != null && commonSikp.skipBefore(pSourceAcitivity,null)){
            return;
        }
        // Only 0 means no result is wanted; any other value, negative included, is passed to
        // requestCode.
        if(requestCode == 0) {
            URLRouter.from(pSourceAcitivity).jump(URL);
        }else{
            URLRouter.from(pSourceAcitivity).requestCode(requestCode).jump(URL);
        }
    }


    /**
     * Performs the same checks as the Bundle-less version, except that both intercepts receive the
     * caller's Bundle.
     */
    public static void startAcitivtyByRouter(Activity pSourceAcitivity,String URL,Bundle bundle,SikpIntercept sikpIntercept,int requestCode){
        if(TextUtils.isEmpty(URL) || pSourceAcitivity == null){
            return;
        }
        if(sikpIntercept != null && sikpIntercept.skipBefore(pSourceAcitivity,bundle)){
            return;
        }
        String newUrl;
        if(URL.indexOf("param") == -1){
            newUrl = URL;
        }else {
            newUrl = URL.substring(0, URL.lastIndexOf("param") - 1);
        }
        SikpIntercept commonSikp = null;
        commonSikp = commonSkipIntercpt.get(newUrl);
        if(commonSikp != null && commonSikp.skipBefore(pSourceAcitivity,bundle)){
            return;
        }
        // With a null Bundle params is never called, so the target gets no extras from here.
        if(bundle == null) {
            if(requestCode == 0) {
                URLRouter.from(pSourceAcitivity).jump(URL);
            }else{
                URLRouter.from(pSourceAcitivity).requestCode(requestCode).jump(URL);
            }
        } else {
            if(requestCode == 0) {
                URLRouter.from(pSourceAcitivity).params(bundle).jump(URL);
            }else{
                URLRouter.from(pSourceAcitivity).params(bundle).requestCode(requestCode).jump(URL);
            }
        }
    }


}
