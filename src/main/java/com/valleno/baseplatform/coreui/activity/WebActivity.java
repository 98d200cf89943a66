/*
 * Shows a web page in a UIWebView under a toolbar, set up from Intent extras that initData reads.
 * initData fills mUrl, mTitle and the toolbar flags, styles the toolbar, installs a reload
 * listener and then calls setUrl. setUrl attaches a chrome client for titles, progress, fullscreen
 * video and file picking, plus a client subclass that sends each WebViewClient callback to an
 * overridable web* hook. A pending file-chooser callback is kept in a field until onActivityResult
 * answers request code 10000. The activity registers with the WebJsLogic singleton in addObserver
 * and unregisters in removeObserver.
 */
package com.valleno.baseplatform.coreui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.QMUIStatusBarHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.baseplatform.coreui.webview.BaseJsInteractionConstants;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.BaseCustomWebViewClient;
import com.valleno.baseplatform.mvc.controller.WebJsLogic;

import java.util.Map;

/**
 * 描述：加载网页的activity
 */
public class WebActivity extends BaseAppActivity implements NetworkChangeObserver {
    /**
     * Wrapper view that holds the WebView, its progress bar and the error views; subclasses use it
     * directly.
     */
    protected UIWebView mUIWebView;
    /**
     * Root container from the layout; fullscreen video views are added to it and removed from it
     * again.
     */
    private FrameLayout mFrameLayout;
    /**
     * Starts empty so that initData takes the URL from the extras only when a subclass has not
     * already set one.
     */
    protected String mUrl = "";
    protected String mTitle = "";
    protected int mTitleStyle;
    /**
     * Callback for the older openFileChooser overloads; it is set to null after a value is
     * delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; when both callbacks are pending, this one is answered
     * first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * When true, a reload click calls loadUrl(mUrl) instead of reLoad(); onReceivedError clears
     * it.
     */
    private boolean isFirstLoadWithoutNet = false;
    private boolean isNoVideo = true;
    /**
     * Read from the extras in initData; when true, initView does not show the offline toast.
     */
    private boolean isNativePage = false;
    /**
     * Toolbar background drawable id from the extras; 0 means none. When it is set, it takes the
     * place of the backgrounds from WHITE_BACKGROUND and title style 1.
     */
    private int mToolBarResId;
    /**
     * 1 gives a dark status bar with a white title, 2 gives a transparent toolbar with the web
     * view pushed below the status bar, and any other value gives the default close icon and black
     * title.
     */
    private int mToolBarMode;
    /**
     * Passed to the client before the first load; it defaults to true when the extra is missing.
     */
    protected boolean shouldDecodeUrl;
    //标题栏是否已隐藏
    private Boolean toolbarIsHidden = false;
    public Boolean toolBarTransparent = false;
    /**
     * When true, onBackPressed calls finish, and the web view is told the same through
     * setForceBackFinish.
     */
    protected boolean isForceBackFinish = false;

    @Override
    public int getContentViewLayoutId() {
        // The layout must contain the web_toolbar, ui_web_view and activity_web ids, which
        // initView casts without checking.
        return R.layout.activity_web;
    }

    @Override
    public boolean enableStateLayout() {
        return false;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Paired with removeObserver, so the WebJsLogic singleton stops notifying this activity
        // once the base class removes its observers.
        WebJsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        WebJsLogic.getInstance().removeObserver(this);
    }

    /**
     * 为 true 时 videoDestroy 重新加载页面，否则暂停 WebView
     */
    public void isNoVideo(boolean isNoVideo) {
        this.isNoVideo = isNoVideo;
    }

    public boolean isNoVideo() {
        return isNoVideo;
    }

    @Override
    public void initView() {
        super.initView();
        //为了输入框能随键盘弹起解决办法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mUIToolBar = (UItoolBar) findViewById(R.id.web_toolbar);
        mUIWebView = (UIWebView) findViewById(R.id.ui_web_view);
        mFrameLayout = (FrameLayout) findViewById(R.id.activity_web);
        // The empty listener makes the root clickable, so taps on it are consumed here.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (!NetworkUtils.isConnected(mContext) && !isNativePage) {
            ToastUtils.showShortToast(mContext, getString(R.string.network_not_connect));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The base JS interactions are registered first, and then the UIWebView itself is exposed
        // to page scripts under the name "haina".
        mUIWebView.addJsInteractions(BaseJsInteractionConstants.getBaseInteraction());
        mUIWebView.addJavascriptInterface(mUIWebView, "haina");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY);
            // A URL that a subclass has already set wins over the extra. A missing extra yields
            // null, which is turned into "" further down.
            if (TextUtils.isEmpty(mUrl))
                mUrl = bundle.getString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY);
            isNativePage = bundle.getBoolean(PageConstants.GOTO_WEBACTIVITY_IN_NATIVE_KEY);
            isForceBackFinish = bundle.getBoolean(PageConstants.FORCE_BACK_FINISH_KEY);
            toolBarTransparent = bundle.getBoolean(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_TRANSPARENT_KEY);
            mToolBarResId = bundle.getInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_ID);
            mToolBarMode = bundle.getInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_MODE);

            // Final because the reload listener below captures it.
            final boolean hideToolBar = bundle.getBoolean(PageConstants.HIDE_TOOLBAR);
            //重新加载
            mUIWebView.setOnWebReloadListener(new UIWebView.OnWebReloadListener() {
                @Override
                public void onReload(UIWebView webView) {

                    if (NetworkUtils.getNetworkType(Utils.getContext()).equals(NetworkUtils.NetworkType.NETWORK_NO)) {
                        mUIWebView.setVisibility(View.VISIBLE);
                        mUIWebView.setHaveToolBarLayout(true);
                    } else {
                        if (hideToolBar) {
                            QMUIStatusBarHelper.setStatusBarDarkMode((Activity) mContext);
                            mUIToolBar.setVisibility(View.GONE);
                            mUIWebView.setHaveToolBarLayout(false);
                        } else {
                            mUIWebView.setVisibility(View.VISIBLE);
                            mUIWebView.setHaveToolBarLayout(true);
                        }
                    }
                }
            });
            // Offline, the toolbar stays, so the error view appears below it. Online, hideToolBar
            // removes the toolbar and tells the web view to lay out without it.
            if (NetworkUtils.getNetworkType(Utils.getContext()).equals(NetworkUtils.NetworkType.NETWORK_NO)) {
                mUIWebView.setVisibility(View.VISIBLE);
                mUIWebView.setHaveToolBarLayout(true);
            } else {
                if (hideToolBar) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                    mUIToolBar.setVisibility(View.GONE);
                    mUIWebView.setHaveToolBarLayout(false);
                } else {
                    mUIWebView.setVisibility(View.VISIBLE);
                    mUIWebView.setHaveToolBarLayout(true);
                }
            }
            // A nonzero resource id becomes the toolbar background, and the status bar is switched
            // to light mode.
            int white_background = bundle.getInt(PageConstants.WHITE_BACKGROUND);
            if (white_background != 0) {
                mUIToolBar.setBackgroundResource(white_background);
                StatusBarUtil.StatusBarLightMode(this);

            }
            // Read here but applied after the toolbar-mode icons, so a custom back icon replaces
            // whichever icon the mode chose.
            int backpicture = bundle.getInt(PageConstants.BACKPICURE);
            boolean isbold = bundle.getBoolean(PageConstants.ISBOLD);
            if (isbold) {
                mUIToolBar.mTextTitle.setTextColor(Color.BLACK);
                mUIToolBar.mTextTitle.getPaint().setFakeBoldText(true);
            }
            //set back button event to finish current activity
            mUIWebView.setForceBackFinish(isForceBackFinish);
            mTitleStyle = bundle.getInt(PageConstants.SETTING_TITLE_STYLE);
            shouldDecodeUrl = bundle.getBoolean(PageConstants.GOTO_WEBACTIVITY_DECODE_URL_KEY, true);
            // Style 1 applies only when the toolbar is not transparent. Any other nonzero style
            // changes nothing here.
            if (!toolBarTransparent && mTitleStyle != 0) {
                if (mTitleStyle == 1) {
                    mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back_icon));
                    mUIToolBar.setTitleTextColor(Color.BLACK);
                    mUIToolBar.setBackgroundResource(R.drawable.common_title_bar_bottom_line_bg);
                }
            }
            // Background order: WHITE_BACKGROUND, then style 1, then this id, and mode 2 finally
            // makes the toolbar transparent. Mode 2 therefore wins over all of them.
            if (mToolBarResId != 0) {
                mUIToolBar.setBackgroundResource(mToolBarResId);
            }
            if (mToolBarMode == 1) {
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                mUIToolBar.setTitleTextColor(Color.WHITE);
                mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.exitx), 24, 24);
            } else if (mToolBarMode == 2) {
                mUIToolBar.setBackgroundColor(Color.TRANSPARENT);
                mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.exitx), 24, 24);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                Rect outRect1 = new Rect();
                WebActivity.this.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(outRect1);
                int top = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUIWebView.getLayoutParams();
                // Pushes the page below the status bar, because the transparent toolbar no longer
                // takes up that space. If getStatusHeight fails, the margin is -1.
                params.topMargin = getStatusHeight(this);
                mUIWebView.setLayoutParams(params);
            } else {
                mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.icon_close), 14, 14);
                if (mToolBarResId == 0) {
                    mUIToolBar.setBackGroudColor(R.color.white);
                }
                mUIToolBar.setTitleTextColor(Color.BLACK);
            }
            // Example: backpicture = R.drawable.x replaces the 14 or 24 unit mode icon with one
            // drawn at 19.1 by 19.1.
            if (backpicture != 0) {
                mUIToolBar.setLeftIcon(getResources().getDrawable(backpicture), 19.1f, 19.1f);
            }
            // setUrl runs only when there is a URL; with an empty URL nothing is loaded, and mUrl
            // becomes "".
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
        } else {
            // With no extras, the default close icon and white toolbar are used, and the reload
            // listener handles only the offline case.
            mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.icon_close), 14, 14);
            mUIToolBar.setBackGroudColor(R.color.white);
            mUIToolBar.setTitleTextColor(Color.BLACK);
            mUIWebView.setOnWebReloadListener(new UIWebView.OnWebReloadListener() {
                @Override
                public void onReload(UIWebView webView) {
                    if (NetworkUtils.getNetworkType(Utils.getContext()).equals(NetworkUtils.NetworkType.NETWORK_NO)) {
                        mUIWebView.setVisibility(View.VISIBLE);
                        mUIWebView.setHaveToolBarLayout(true);
                    }
                }
            });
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

        }
    }

    /**
     * Reads the internal com.android.internal.R$dimen.status_bar_height field by reflection to get
     * the resource id and converts it to pixels. On any exception it falls back to getIdentifier
     * in the "android" package. It returns -1 when both lookups fail, for example when
     * getIdentifier gives 0.
     */
    public static int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resId);
            }
        }
        return statusHeight;
    }

    /**
     * Each call installs a new chrome client and a new WebViewClient before loading, replacing any
     * earlier pair. An empty URL shows the error view and loads nothing.
     */
    public void setUrl(String targetUrl) {
        Logging.i("----------MyLogging", "targetUrl===" + targetUrl);
        if (TextUtils.isEmpty(targetUrl)) {
            mUIWebView.showErrorView();
        } else {
            mUIWebView.setWebChromeClient(new MyWebChromeClient());
            BaseCustomWebViewClient baseCustomWebViewClient = new BaseCustomWebViewClient(mUIWebView.getWebView(), mUIWebView) {
                @Override
                public String onPageError(String url) {
                    super.onPageError(url);
                    return webOnPageError(url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A true from the subclass hook stops the navigation at once; otherwise the
                    // base client decides.
                    boolean returnValue = webShouldOverrideUrlLoading(view, url);
                    return returnValue ? returnValue : super.shouldOverrideUrlLoading(view, url);
                }

                @NonNull
                @Override
                public Map<String, String> onPageHeaders(String url) {
                    // Headers come entirely from the hook, and the default hook returns null.
                    return webOnPageHeaders(url);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    // The hook runs before the base client handles the resource.
                    webOnLoadResource(view, url);
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logging.i("Mytag", "url:" + url + "开始加载");
                    Logging.i("NetKak", "url:" + url + "开始加载");
                    webOnPageStarted(view, url, favicon);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // super is not called, so the hook alone decides; by default it cancels the
                    // load.
                    webOnReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Order: log through the hook, clear the first-load flag so the next reload
                    // click uses reLoad, pick the error view from the code, then pass to the base.
                    webOnReceivedError(view, errorCode, description, failingUrl);
                    isFirstLoadWithoutNet = false;
                    showErrorView(errorCode);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The base runs first, so the hook sees the state the base client leaves after
                    // the page finishes.
                    super.onPageFinished(view, url);
                    webOnPageFinished(view, url);
                }
            };
            // Must be set before setWebViewClient and loadUrl so that the first navigation already
            // uses the decode setting.
            baseCustomWebViewClient.setShouldDecodeURL(shouldDecodeUrl);
            mUIWebView.setWebViewClient(baseCustomWebViewClient);
            mUIWebView.loadUrl(targetUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void videoDestroy() {
        // Reloading drops the current page state; pausing keeps it, and onResume later resumes the
        // web view.
        if (isNoVideo)
            mUIWebView.reLoad();
        else
            mUIWebView.onPause();
    }

    /**
     * WebViewClient--onPageError 可重写此方法处理不同 url
     *
     * @param url 页面地址
     * @return 处理结果，默认 null
     */
    public String webOnPageError(String url) {
        // Whatever this returns is what the client's onPageError returns, after the base handling
        // has run.
        return null;
    }

    /**
     * WebViewClient -- onReceivedError 根据错误码显示错误页面
     */
    public void showErrorView(int networkCode) {
        // ERROR_HOST_LOOKUP means the host name could not be resolved and gets the network error
        // view. Every other code gets the generic error view.
        switch (networkCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                mUIWebView.showNetworkErrorView();
                break;
            default:
                mUIWebView.showErrorView();
                break;
        }
    }

    /**
     * WebViewClient--shouldOverrideUrlLoading 一定要先写和业务逻辑无关的规则，
     * 例如：打电话，发邮件！告诉webview进行自己本身支持的可接受的跳转规则
     *
     * @param webView web
     * @param url     新即将跳转的 url 地址
     * @return true = 拦截此 url
     */
    public boolean webShouldOverrideUrlLoading(WebView webView, String url) {
        // Example: "tel:123" splits into ["tel", "123"], so "123" goes to callPhone and true keeps
        // the WebView from navigating. A bare "tel:" passes "". Any other scheme returns false,
        // leaving the choice to the base client.
        boolean reloadFlag = true;
        if (url.startsWith("tel:")) {
            String[] urlArray = url.split(":", -1);
            WebJsLogic.getInstance().callPhone(urlArray[1]);
        } else {
            return false;
        }

        return reloadFlag;
    }

    /**
     * WebViewClient--onPageHeaders 可重写设置 webViewClient 添加头信息
     *
     * @param url 新的地址
     * @return 设置的对应头信息
     */
    public Map<String, String> webOnPageHeaders(String url) {
        return null;
    }

    /**
     * WebViewClient -- onLoadResource 加载资源的时候会调用
     *
     * @param view view
     * @param url  资源 url
     */
    public void webOnLoadResource(WebView view, String url) {
        //加载资源的时候会调用
    }

    /**
     * WebViewClient -- onPageStarted 从页面开始加载就会回调
     *
     * @param view    view
     * @param url     资源 url
     * @param favicon 图标
     */
    public void webOnPageStarted(WebView view, String url, Bitmap favicon) {
        //开始加载
    }

    /**
     * WebViewClient -- onReceivedSslError
     * 证书校验失败时取消加载
     *
     * @param view    web
     * @param handler handler
     * @param error   error
     */
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error never loads; a subclass can override
        // this hook to change that.
        handler.cancel();
    }

    /**
     * WebViewClient -- onReceivedError
     *
     * @param view        view
     * @param errorCode   错误 code
     * @param description 描述
     * @param failingUrl  失败的 地址
     */
    public void webOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logging.i("Mytag", "\u52a0\u8f7d\u9875\u9762\u5931\u8d25\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
        Logging.i("Mytag", errorCode + "description:" + description + "failingUrl:" + failingUrl);
    }

    /**
     * WebViewClient -- onPageFinished 页面加载完毕
     *
     * @param view view
     * @param url  页面地址
     */
    public void webOnPageFinished(WebView view, String url) {
        // JS calls queued while the page was loading run here, before pageIsFinish is set. The
        // page's own title fills the toolbar only when no title came from the extras.
        if (mUIWebView.mJsDateLoop.size() != 0)
            mUIWebView.runLoopJs();
        mUIWebView.pageIsFinish = true;
        if (TextUtils.isEmpty(mTitle)) {
            mUIToolBar.setTitle(mUIWebView.getTitle());
        }
    }

    /**
     * 自定义全屏时的布局
     */
    private class MyWebChromeClient extends android.webkit.WebChromeClient {

        //进度达到该值时隐藏进度条
        private static final int DEF = 95;

        //设置全屏的相关属性
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        //自定义全屏时试图
        private View mCustomView;

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Sets the toolbar title to the page title on every call, even when a title came from
            // the extras.
            mUIToolBar.setTitle(title);
        }

        /**
         * The openFileChooser overloads are the hooks older WebViews call before Android 5.0. Each
         * one stores the callback and opens the image picker.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {

            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        /**
         * The raw ValueCallback is stored in the Uri-typed field without a check.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app will call filePathCallback, which
            // onActivityResultAboveL does.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a fullscreen view is already showing, the new one is dismissed at once through
            // its callback and the current one stays.
            super.onShowCustomView(view, callback);

            // 如果一个视图已经存在，那么立刻终止并新建一个
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video view goes into the root frame, the web view and toolbar are hidden and
            // landscape is forced. onConfigurationChanged then adds FLAG_FULLSCREEN.
            mCustomView = view;
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            mUIWebView.setVisibility(View.GONE);
            mUIToolBar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * 切换为竖屏
         */
        @Override
        public void onHideCustomView() {
            // Toolbar and web view are shown before the null check, so they are shown even when no
            // custom view exists. Going back to portrait lets onConfigurationChanged clear
            // fullscreen.
            mUIToolBar.setVisibility(View.VISIBLE);
            mUIWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            mFrameLayout.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: 60 shows the bar at 60; 95 or more hides it.
            if (newProgress >= DEF) {
                mUIWebView.getProgressBar().setVisibility(View.GONE);
            } else {
                if (mUIWebView.getProgressBar().getVisibility() == View.GONE)
                    mUIWebView.getProgressBar().setVisibility(View.VISIBLE);
                mUIWebView.getProgressBar().setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public View.OnClickListener onReloadListener() {
        // Shows the web view and content, then loads mUrl again or reloads. If there is still no
        // connection, the network error view and a toast follow, but the load has already been
        // issued.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base teardown.
        mUIWebView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a web view that videoDestroy may have paused.
        mUIWebView.onResume();
    }

    @Override
    public void onWifi() {
    }

    @Override
    public void onMobile() {
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void onNoAvailable() {
    }

    /**
     * 屏幕方向变化时切换全屏标志
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the manifest declares orientation config changes for this
        // activity; otherwise it recreates the activity. Landscape sets fullscreen, and portrait
        // forces it off.
        super.onConfigurationChanged(newConfig);

        //检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当横向时
            //设置横屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//当纵向时
            //设置竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    //隐藏或显示标题栏
    private void onHide() {
        // Slides the toolbar up by its height over 200 ms while the frame is animated from minus
        // that height back to 0.
        Logging.i("WebScollTag", "onHide: " + toolbarIsHidden);
        if (!toolbarIsHidden) {
            toolbarIsHidden = true;
            ObjectAnimator.ofFloat(mUIToolBar, "translationY", 0, -mUIToolBar.getHeight()).setDuration(200).start();
            ObjectAnimator.ofFloat(mFrameLayout, "translationY", -mUIToolBar.getHeight(), 0).setDuration(200).start();
        }
    }

    private void onShow() {
        // Reverses onHide with the same 200 ms animations, running only when the toolbar is marked
        // hidden.
        Logging.i("WebScollTag", "onSHOW: " + toolbarIsHidden);
        if (toolbarIsHidden) {
            toolbarIsHidden = false;
            ObjectAnimator.ofFloat(mUIToolBar, "translationY", -mUIToolBar.getHeight(), 0).setDuration(200).start();
            ObjectAnimator.ofFloat(mFrameLayout, "translationY", 0, -mUIToolBar.getHeight()).setDuration(200).start();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows the base handling, so with the flag set the activity ends even if the
        // base back handling did not end it.
        if (isForceBackFinish) {
            finish();
        }
    }

    private void openImageChooserActivity() {
        // Asks for any openable image. Request code 10000 is what onActivityResult matches.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {

            // A result with no pending callback is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;

            // Data stays null on cancel or when no intent comes back. The null is still delivered
            // so that the page can open the chooser again.
            Uri Data = null;
            if (intent != null && resultCode == RESULT_OK) {
                Data = intent.getData();
            }

            // The newer callback is answered first; the old one gets only the single data URI.
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(Data);
                uploadMessage = null;
            }
        } else if (requestCode == 104) {
            // Request 104 comes from an activity started outside this code; returning from it
            // reloads the page.
            mUIWebView.reLoad();
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guard for direct calls; onActivityResult already checks both conditions.
        if (requestCode != 10000 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With several picks, the ClipData gives one URI per item. A non-null data string
                // then replaces that array with a single URI, so one pick that has both yields one
                // element.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results is null on cancel, and the callback is cleared so the next chooser starts with
        // no pending state.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
