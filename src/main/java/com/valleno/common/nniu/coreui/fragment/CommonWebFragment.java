/*
 * A web fragment that binds CommonWebJsLogic as the page's "haina" JS interface and as an
 * observer, and adds an access_token parameter to any URL it is given. The flags
 * isRefreshReloadToken and isRefreshToken live on the CommonWebJsLogic singleton and are shared
 * with other code. onResume reads and clears them: the first reloads the page with the cached
 * token or asks the user to log in, and the second only hands the token to page script. onDestroy
 * clears both flags. After a page finishes, any pending mNativeDataToJS is passed to the page's
 * nativeData function.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonWebJsLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;

/**
 * 通用的webFragment
 */
public class CommonWebFragment extends BaseWebFragment implements WebJsObserver {

    /**
     * This class never reads the flag; TransactionFragment checks and clears it in onResume.
     */
    public boolean isRefresh = false;
    /**
     * Decides whether onNotSignIn shows the login dialog; it is true by default and changed
     * through setShowDialog.
     */
    private boolean isShow = true;

    /**
     * 添加观察者
     */
    public void addObserver() {
        super.addObserver();
        // Registers with the singleton, so removeObserver must be paired with this or the
        // singleton keeps a reference to the fragment.
        CommonWebJsLogic.getInstance().addObserver(this);
    }

    /**
     * 释放当前的观察者
     */
    public void removeObserver() {
        super.removeObserver();
        CommonWebJsLogic.getInstance().removeObserver(this);
    }

    @Override
    public void onWebReturn(String callback, String reValue) {
    }

    @Override
    public void onWebReturn(String reValue) {
    }

    @Override
    public void videoDestroy() {
        // When the base reports no video, the page is reloaded; otherwise the web view is only
        // paused.
        if (isNoVideo()) {
            mUIWebView.reLoad();
        } else {
            mUIWebView.onPause();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIWebView.setHaveToolBarLayout(false);
        mUIWebView.addJsInteractions(JsInteractionConstants.getCommonInteraction());
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void webOnPageFinished(WebView view, String url) {
        super.webOnPageFinished(view,url);
        // Runs 200 ms after page finish, and only when native data is pending.
        mUIWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mNativeDataToJS)) {
                    // The regex patterns match the two-character text sequences backslash-r and
                    // backslash-n, not real control characters; "a\nb" written as text becomes
                    // "a<br>b". Backslash-r becomes two spaces.
                    mNativeDataToJS = mNativeDataToJS.replaceAll("\\\\r","  ").replaceAll("\\\\n","<br>");
                    Log.e("network_self",mNativeDataToJS);
                    // The data goes through UIWebView.escapeJsString before it is placed inside
                    // the single-quoted argument.
                    String exeJS = "javascript:nativeData('" + UIWebView.escapeJsString(mNativeDataToJS) + "')";
                    mUIWebView.loadUrl(exeJS);
                }
            }
        }, 200);
    }

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        // A URL containing ".html?plan_name=" and ending in "&", such as "x.html?plan_name=a&",
        // hides the toolbar's right button. Routing is still left to the base class.
        if (url.indexOf(".html?plan_name=")!=-1&&TextUtils.equals("&",url.substring(url.length()-1))) {
            mUIToolBar.setRightButtonVisibility(false);
        }
        return super.webShouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (CommonWebJsLogic.getInstance().isRefreshReloadToken) {//刷新token:此时先判断是否登陆刷新了token值,还没登陆让用户登陆
            SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                @Override
                public void onSignIn() {
                    String url;
                    // A URL without "?" gets one appended before replaceTokenByUrl swaps in the
                    // cached token.
                    if (mUIWebView.getUrl().lastIndexOf("?")==-1) {
                        url = mUIWebView.getUrl()+"?";
                    }else {
                        url = mUIWebView.getUrl();
                    }
                    // The flag is cleared in both callbacks so a later resume does not repeat the
                    // check.
                    CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
                    mUIWebView.loadUrl(NetworkUtils.replaceTokenByUrl(url, SignInLogic.getInstance().getAccessTokenFromCache()));  //登陆了直接刷新
                    // History is cleared 100 ms after the reload starts, which drops the entries
                    // from before the reload.
                    mUIWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUIWebView.clearHistory();
                        }
                    },100);
                }

                @Override
                public void onNotSignIn() {//没登陆让用户登陆
                    CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
                    // When isShow is false, as TransactionFragment sets it, no dialog appears, but
                    // the flag has still been cleared.
                    if (isShow) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        // The dialog cannot be cancelled, so the user must choose: the negative
                        // button finishes the host activity and the positive one starts sign-in
                        // for a result. Both cast mContext to Activity.
                        builder.setCancelable(false);
                        builder.setTitle("登录提醒");
                        builder.setMessage("是否前往登录页面？");

                        builder.setNegativeButton("退出页面", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ((Activity) mContext).finish();
                            }
                        });

                        builder.setPositiveButton("前往登录", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });
        }
        // This lighter path does not reload; it passes the cached token to the page's
        // "refreshtoken" script.
        if (CommonWebJsLogic.getInstance().isRefreshToken) {
            CommonWebJsLogic.getInstance().isRefreshToken = false;
            mUIWebView.loadJs("refreshtoken", SignInLogic.getInstance().getAccessTokenFromCache());//直接刷新Token就行
        }
    }

    @Override
    public CommonWebFragment setUrl(String url) {
        mUIWebView.addJavascriptInterface(CommonWebJsLogic.getInstance(), "haina");
        // Only URLs without an access_token get one. "h/p" becomes "h/p?access_token=" plus the
        // token, and "h/p?a=1" becomes "h/p?a=1&access_token=" plus the token. When the user is
        // not signed in, the value is left empty.
        if (url.indexOf("access_token=") == -1) {
            if (url.lastIndexOf("?")==-1) {
                url = url+"?";
            }else {
                url = url+"&";
            }
            url = url+"access_token=";
            if (SignInLogic.getInstance().checkIfSignIn(null)) {
                url = url + SignInLogic.getInstance().getAccessTokenFromCache();
            }
        }
        super.setUrl(url);
        return this;
    }

    /**
     * 刷新ToKen
     * 进行页面的清空重载
     *
     * @param reValue
     */
    private void setRefreshTokenReload(String reValue) {
        // "failed" defers to the login check in the next onResume. Any other value is parsed as
        // token JSON, cached under "tokenkey", and used to reload the current URL.
        if (reValue.equals("failed")) {
            CommonWebJsLogic.getInstance().isRefreshReloadToken = true;
        } else {
            TokenResultEntity newToken = ParseJackson.parseStringToObject(reValue, TokenResultEntity.class);
            CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", newToken.getData());
            SignInLogic.getInstance().refreshTokenEntity();
            String url;
            if (mUIWebView.getUrl().lastIndexOf("?")==-1) {
                url = mUIWebView.getUrl()+"?";
            }else {
                url = mUIWebView.getUrl();
            }
            // the token itself is masked in the log
            Logging.i("Mytag", "refresh_token后的新网址" + NetworkUtils.replaceTokenByUrl(url, "***"));
            mUIWebView.loadUrl(NetworkUtils.replaceTokenByUrl(url, newToken.getData().getAccess_token()));//刷新token值并且重新加载页面
        }
    }

    /**
     * When canBack is set, a back-key press steps back in web history while possible and is
     * consumed; otherwise the key falls through. Only ACTION_DOWN is handled.
     */
    private void setCanGoBack() {
        if (CommonWebJsLogic.getInstance().canBack) {
            mUIWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 返回键
                        if (keyCode == KeyEvent.KEYCODE_BACK && mUIWebView.canGoBack()) {
                            mUIWebView.goBack();
                            return true;
                        }
                    }
                    return false;
                }
            });
        } else {
            mUIWebView.setOnKeyListener(null);
        }
    }

    public void setShowDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both singleton flags are cleared so no later fragment acts on a request left by this
        // one.
        CommonWebJsLogic.getInstance().isRefreshReloadToken = false;
        CommonWebJsLogic.getInstance().isRefreshToken = false;
    }
}
