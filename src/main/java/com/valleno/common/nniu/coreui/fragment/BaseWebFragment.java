/*
 * Hosts a UIWebView page inside a fragment, set up through chainable setters that only store
 * values. initView finds the toolbar, web view and frame, and it hides the toolbar or shows a
 * toast when offline. initData then adds the haina JavaScript interface, passes the back behaviour
 * on and sets the title, and it calls setUrl when mUrl is not empty. setUrl installs a
 * WebChromeClient for progress and full-screen views, and a WebViewClient whose callbacks forward
 * to overridable web* hooks, then loads the page. So setters must run before the view is built,
 * and setUrl can only run after initView has set mUIWebView.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.BaseCustomWebViewClient;
import com.valleno.baseplatform.mvc.controller.WebJsLogic;

import java.util.Map;

/**
 * 公共webView，需要单独设置的功能页面，建议直接继承BaseFragment
 */

public class BaseWebFragment extends BaseFragment {


    /**
     * Page to load. It is also the host reference for shouldOverrideUrlLoading and the target of a
     * fresh load from the reload button.
     */
    protected String mUrl = "";
    protected String mNativeDataToJS;
    /**
     * Toolbar title. When left empty, the page's own title is shown once loading finishes.
     */
    protected String mTitle = "";
    /**
     * While true, the reload button loads mUrl anew instead of reloading. The first
     * onReceivedError clears it.
     */
    private boolean isFirstLoadWithoutNet = false;
    private boolean isNoVideo = true;

    /**
     * Only suppresses the offline toast in initView.
     */
    private boolean isNativePage = false;//是本地HTML 页面
    private Boolean toolbarIsHidden = false;
    protected UIWebView mUIWebView;
    protected Boolean toolBarTransparent = false;
    /**
     * Passed to the web view in initData. When set, back finishes the activity instead of stepping
     * back through page history.
     */
    protected boolean isForceBackFinish = false;
    /**
     * When set, history is cleared on every visited-history update, so canGoBack finds nothing and
     * onBackPressed returns false.
     */
    private boolean isCleanHistory = false;//清除页面历史记录

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean enableStateLayout() {
        return false;
    }

    /**
     * Registers with WebJsLogic alongside the base observers, and removeObserver undoes both.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        WebJsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        WebJsLogic.getInstance().removeObserver(this);
    }

    public void isNoVideo(boolean b) {
        this.isNoVideo = b;
    }

    public boolean isNoVideo() {
        return isNoVideo;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 无视频时重新加载页面，有视频时暂停WebView
     */
    public void videoDestroy() {
        if (isNoVideo) {
            mUIWebView.reLoad();
        } else {
            mUIWebView.onPause();
        }
    }

    /**
     * The offline toast is skipped for local pages. The hidden-toolbar flag is applied here, so
     * setToolbarIsHidden has to be called before the view is created.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIToolBar = (UItoolBar) rootView.findViewById(R.id.web_toolbar);
        mUIWebView = (UIWebView) rootView.findViewById(R.id.ui_web_view);
        mUIWebView.setHaveToolBarLayout(true);

        mFrameLayout = (FrameLayout) rootView.findViewById(R.id.activity_web);
        mUIWebView.setOnWebReloadListener(new UIWebView.OnWebReloadListener() {
            @Override
            public void onReload(UIWebView webView) {
                if (NetworkUtils.getNetworkType(Utils.getContext()).equals(NetworkUtils.NetworkType.NETWORK_NO)) {
                    mUIWebView.setVisibility(View.VISIBLE);
                    mUIWebView.setHaveToolBarLayout(true);
                } else {
                    mUIWebView.setVisibility(View.VISIBLE);
                    mUIWebView.setHaveToolBarLayout(true);
                }
            }
        });
        if (!NetworkUtils.isConnected(mContext) && !isNativePage) {
            ToastUtils.showShortToast(mContext, getString(R.string.network_not_connect));
        }
        if (toolbarIsHidden) {
            mUIToolBar.setVisibility(View.GONE);
        }
    }


    /**
     * The setters from here to setForceBackFinish only store a value and return this for chaining;
     * none of them touches the views.
     */
    public BaseWebFragment setmNativeDataToJS(String mNativeDataToJS) {
        this.mNativeDataToJS = mNativeDataToJS;
        return this;
    }

    public BaseWebFragment setmUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    public BaseWebFragment setmTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public BaseWebFragment setFirstLoadWithoutNet(boolean firstLoadWithoutNet) {
        this.isFirstLoadWithoutNet = firstLoadWithoutNet;
        return this;
    }

    public BaseWebFragment setNoVideo(boolean noVideo) {
        this.isNoVideo = noVideo;
        return this;
    }

    public BaseWebFragment setNativePage(boolean nativePage) {
        this.isNativePage = nativePage;
        return this;
    }

    public BaseWebFragment setToolbarIsHidden(Boolean toolbarIsHidden) {
        this.toolbarIsHidden = toolbarIsHidden;
        return this;
    }

    public BaseWebFragment setToolBarTransparent(Boolean toolBarTransparent) {
        this.toolBarTransparent = toolBarTransparent;
        return this;
    }

    public BaseWebFragment setForceBackFinish(boolean forceBackFinish) {
        this.isForceBackFinish = forceBackFinish;
        return this;
    }

    /**
     * Runs after initView, since it uses mUIToolBar and mUIWebView. The web view object itself is
     * exposed to page script as haina. An empty or null mUrl becomes an empty string and nothing
     * loads; an empty title leaves the toolbar title to webOnPageFinished.
     */
    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.exitx), 24, 24);
        mUIWebView.addJavascriptInterface(mUIWebView, "haina");
        mUIWebView.setForceBackFinish(isForceBackFinish);
        if (toolBarTransparent) {
        }
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        } else {
            setUrl(mUrl);
        }

        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "";
        } else {
            mUIToolBar.setTitle(mTitle);
        }
        mUIWebView.setForceBackFinish(isForceBackFinish);

    }

    public void setIsCleanHistory(boolean isCleanHistory) {
        this.isCleanHistory = isCleanHistory;
    }

    /**
     * Needs mUIWebView, so it cannot run before initView. The client callbacks read
     * isCleanHistory, mUrl and isFirstLoadWithoutNet when they fire, not when installed.
     */
    public BaseWebFragment setUrl(String url) {
        Logging.i("----------MyLogging", "targetUrl===" + url);

        mUIWebView.setWebChromeClient(new MyWebChromeClient());
        mUIWebView.setWebViewClient(new BaseCustomWebViewClient(mUIWebView.getWebView(), mUIWebView) {
            @Override
            public String onPageError(String url) {
                super.onPageError(url);
                return webOnPageError(url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (isCleanHistory) {
                    mUIWebView.clearHistory();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook runs first. A true result, such as for a tel: link, ends the
                // load before the host check.
                boolean intercept = webShouldOverrideUrlLoading(view, url);
                if (intercept) {
                    return true;
                }
                // A page of another host than mUrl's does not open here, where haina reaches the app.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public
            @NonNull
            Map<String, String> onPageHeaders(String url) {
                return webOnPageHeaders(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                webOnLoadResource(view, url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logging.i("Mytag", "url:" + url + "开始加载");
                webOnPageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called, so the hook alone decides between proceed and cancel.
                webOnReceivedSslError(view, handler, error);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Clearing isFirstLoadWithoutNet makes later reload presses call reLoad.
                // showErrorView then picks the view by error code.
                webOnReceivedError(view, errorCode, description, failingUrl);
                isFirstLoadWithoutNet = false;
                showErrorView(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Here the base client runs before the hook, which is the reverse of onPageStarted
                // and onLoadResource.
                super.onPageFinished(view, url);
                webOnPageFinished(view, url);
            }
        });
        mUIWebView.loadUrl(url);
        return this;
    }

    /**
     * Default hook that returns null; onPageError hands back whatever this returns.
     */
    public String webOnPageError(String url) {
        return null;
    }


    public void showErrorView(int errorCode) {
        switch (errorCode) {
            // ERROR_HOST_LOOKUP is shown as the no-network view; every other code gets the
            // general error view.
            case WebViewClient.ERROR_HOST_LOOKUP://没网络
                mUIWebView.showNetworkErrorView();
                break;
            default:
                mUIWebView.showErrorView();
                break;
        }
    }

    /**
     * loadUrl()前(重定向前)触发
     */
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        // Splits with limit -1 and gives the second part to callPhone. For tel:555 the parts are
        // tel and 555, so callPhone gets 555 and true stops the WebView loading the link. Any
        // other url gives false.
        if (url.startsWith("tel:")) {
            String[] str = url.split(":", -1);
            WebJsLogic.getInstance().callPhone(str[1]);
            return true;
        } else {
            return false;
        }

    }

    /**
     * The value handed back from the client's onPageHeaders; the default is null.
     */
    public Map<String, String> webOnPageHeaders(String url) {
        return null;
    }

    /**
     * 下载资源
     */
    public void webOnLoadResource(WebView view, String url) {
    }

    public void webOnPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * 处理https请求时，认证失败！！！！
     */
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView drop the page with the certificate error. An override has
        // to call proceed or cancel on the handler itself.
        handler.cancel();
    }

    /**
     * 加载页面错误
     */
    public void webOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Logging.i("Mytag", "加载页面失败！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！");
    }


    @Override
    public View.OnClickListener onReloadListener() {
        // Shows content first. Then, while isFirstLoadWithoutNet is set, it loads mUrl; otherwise
        // it reloads. If the device is still offline, it switches to the network error view and
        // shows a toast after the load was already requested.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUIWebView.setVisibility(View.VISIBLE);
                showContentView();

                if (isFirstLoadWithoutNet) {
                    mUIWebView.loadUrl(mUrl);
                } else {
                    mUIWebView.reLoad();
                }

                if (!NetworkUtils.isConnected(mContext)) {
                    showNetworkErrorView();
                    ToastUtils.showShortToast(mContext, getString(R.string.network_not_connect));
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the web view is destroyed.
        super.onDestroy();
        mUIWebView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view after the base class, which pairs with the pause that videoDestroy
        // applies to pages with video.
        mUIWebView.onResume();

    }

    private void onHide() {
        Logging.i("WebScollTag", "onHide: " + toolbarIsHidden);
        if (!toolbarIsHidden) {
            toolbarIsHidden = true;
            ObjectAnimator.ofFloat(mUIToolBar, "translationY", 0, -mUIToolBar.getHeight())
                    .setDuration(200)
                    .start();

            ObjectAnimator.ofFloat(mFrameLayout, "translationY", -mUIToolBar.getHeight(), 0)
                    .setDuration(200)
                    .start();
        }

    }

    private void onShow() {
        Logging.i("WebScollTag", "onSHOW: " + toolbarIsHidden);

        if (toolbarIsHidden) {
            toolbarIsHidden = false;
            ObjectAnimator.ofFloat(mUIToolBar, "translationY", -mUIToolBar.getHeight(), 0)
                    .setDuration(200)
                    .start();

            ObjectAnimator.ofFloat(mFrameLayout, "translationY", 0, -mUIToolBar.getHeight())
                    .setDuration(200)
                    .start();
        }
    }

    public void webOnPageFinished(WebView view, String url) {
        // Runs any JavaScript queued in mJsDateLoop once the page is done, then sets pageIsFinish.
        // An empty mTitle lets the page's title fill the toolbar.
        if (mUIWebView.mJsDateLoop.size() != 0) {
            mUIWebView.runLoopJs();
        }
        mUIWebView.pageIsFinish = true;
        if (TextUtils.isEmpty(mTitle)) {
            mUIToolBar.setTitle(mUIWebView.getTitle());
        }

    }


    /**
     * Goes back in the page's history when it has one and isForceBackFinish is not set (true then);
     * otherwise finishes the activity only when isForceBackFinish is set.
     */
    public boolean onBackPressed() {
        // Returning false leaves the back press to the caller. With isForceBackFinish set, the
        // activity is finished before that.
        if (!isForceBackFinish && mUIWebView.canGoBack()) {
            mUIWebView.goBack();
            return true;
        }
        if (isForceBackFinish) {
            getActivity().finish();
        }
        return false;
    }

    private FrameLayout mFrameLayout;

    /**
     * Handles page progress and full-screen custom views such as HTML video. It swaps the web view
     * and toolbar out for the custom view inside mFrameLayout.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        /**
         * Progress at or above this value hides the bar: at 94 the bar shows 94, and at 95 it
         * hides.
         */
        private static final int DEF = 95;


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                // Only one custom view is kept. The callback is stored so that onHideCustomView
                // can report the view as hidden.
                mCustomView = view;
                mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                mUIWebView.setVisibility(View.GONE);
                mUIToolBar.setVisibility(View.GONE);

            }

        }

        @Override
        public void onHideCustomView() {
            // The web view and toolbar become visible even when no custom view is held. The
            // cleanup and super run only when one is held.
            mUIToolBar.setVisibility(View.VISIBLE);
            mUIWebView.setVisibility(View.VISIBLE);
            if (mCustomView != null) {
                // Hide the custom view.
                mCustomView.setVisibility(View.GONE);
                // Remove the custom view from its container.
                mFrameLayout.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;

                super.onHideCustomView();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= DEF) {
                mUIWebView.getProgressBar().setVisibility(View.GONE);
            } else {
                // Below the threshold a hidden bar is shown again, so a new load after a finished
                // one shows its progress.
                if (mUIWebView.getProgressBar().getVisibility() == View.GONE)
                    mUIWebView.getProgressBar().setVisibility(View.VISIBLE);
                mUIWebView.getProgressBar().setProgress(newProgress);

            }

            super.onProgressChanged(view, newProgress);
        }

    }
}
