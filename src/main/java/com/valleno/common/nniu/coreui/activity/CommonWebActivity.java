/*
 * Common web screen that adds access-token handling and purchase-flow callbacks to the platform
 * WebActivity. setUrl adds access_token to every URL, plus an hourly cache key for one detail
 * page, before the base loads it. onResume reads two flags on the CommonWebJsLogic singleton: one
 * reloads the page with a fresh token, the other pushes the token into the page through script.
 * Both flags are cleared after use and again in onDestroy.
 */
package com.valleno.common.nniu.coreui.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.activity.WebActivity;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonWebJsLogic;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

/**
 * 通用的webActivity，实现通用的natvie方法
 */
public class CommonWebActivity extends WebActivity implements WebJsObserver,FpsCallBack {

    @Override
    public void addObserver() {
        super.addObserver();
        CommonWebJsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        CommonWebJsLogic.getInstance().removeObserver(this);
    }

    @Override
    public void onWebReturn(String reValue) {
    }
    @Override
    public void initView() {
        super.initView();
            mUIWebView.addJsInteractions(JsInteractionConstants.getCommonInteraction());
    }

    @Override
    public void videoDestroy(){
        // If isNoVideo reports true, the page is reloaded; otherwise the WebView is only paused.
        if (isNoVideo()){
            mUIWebView.reLoad();
        }else {
            mUIWebView.onPause();
        }
    }
    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        // A URL such as "a.html?plan_name=x&" hides the right button; the right button is cleared
        // for every URL.
        if (url.indexOf(".html?plan_name=") != -1 && TextUtils.equals("&", url.substring(url.length()-1))) {
            mUIToolBar.setRightButtonVisibility(false);
        }
        mUIToolBar.clearRightButton();
        return super.webShouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onWebReturn(String callback, String reValue) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        FspHelper.addFpsCallBack(this);
        if (CommonWebJsLogic.getInstance().isRefreshReloadToken) {
            SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                @Override
                public void onSignIn() {
                    String url;
                    if (mUIWebView.getUrl().lastIndexOf("?") == -1) {
                        url = mUIWebView.getUrl() + "?";
                    } else {
                        url = mUIWebView.getUrl();
                    }
                    // Cleared before loading so the reload runs only once per set of the flag.
                    CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
                    mUIWebView.loadUrl(NetworkUtils.replaceTokenByUrl(url,
                            SignInLogic.getInstance().getAccessTokenFromCache()));
                    // Delayed so the history is cleared after the reloaded page has become the
                    // current entry, which keeps back from returning to the page with the old
                    // token.
                    mUIWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUIWebView.clearHistory();
                        }
                    }, 100);
                }

                @Override
                public void onNotSignIn() {
                    // Also cleared when the user is not signed in, so the check is not repeated on
                    // every resume.
                    CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
                }
            });
        }

        if (CommonWebJsLogic.getInstance().isRefreshToken) {
            CommonWebJsLogic.getInstance().isRefreshToken = false;
            mUIWebView.loadJs(JsInteractionConstants.REFRESH_TOKEN, SignInLogic.getInstance().getAccessTokenFromCache());
        }
    }


    @Override
    public void setUrl(String url) {
        if (url.indexOf("access_token=") == -1) {
            if (url.lastIndexOf("?") == -1) {
                url += "?";
            } else {
                url += "&";
            }
            url += "access_token=";
            if (SignInLogic.getInstance().checkIfSignIn(null)) {
                url += SignInLogic.getInstance().getAccessTokenFromCache();
            }
        }

        // A URL that already has a "?" takes "&", so "…?access_token=T" gains
        // "&cache_expire=2024010114" for a load in the 14:00 hour; the value changes each hour.
        if( url.startsWith(VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL)){
            if (url.lastIndexOf("?") == -1) {
                url += "?";
            } else {
                url += "&";
            }

            url += "cache_expire=" +  TimeUtils.getFormatDateString(System.currentTimeMillis(),"yyyyMMddHH");
        }


        super.setUrl(url);
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a flag set for this screen is not acted on by the next web screen that
        // resumes.
        CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
        CommonWebJsLogic.getInstance().isRefreshToken = false;
    }

    @Override
    public void realAuthCallBack(int auth_sate) {

    }

    /**
     * The error code is not used; only the message is shown.
     */
    @Override
    public void onFpsFailed(int erroCode, String msg) {
        ToastUtils.showToastByTime(this, msg);
    }

    @Override
    public void riskEvaluationCallBack(String riskName, int risk_score) {

    }

    @Override
    public void onBuyComplete() {
        // The window is made dismissable before it is dismissed, and then the page is reloaded.
        FspLogic.getInstacne().getFspWindow(this).setCanDismiss(true);
        FspLogic.getInstacne().getFspWindow(this).dismiss();
        mUIWebView.reLoad();
    }
}
