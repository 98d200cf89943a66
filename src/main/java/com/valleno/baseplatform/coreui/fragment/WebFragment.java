/*
 * Fragment hosting a UIWebView that loads mUrl when initData runs. initView finds and hides the
 * toolbar, finds the web view, clears its top margin and registers the base JavaScript
 * interactions. setUrl installs a chrome client and a web view client whose callbacks forward to
 * overridable web* hooks, then loads the URL. The chrome client drives the progress bar, sets the
 * toolbar title from the page, and swaps in a landscape full-screen custom view for video. Load
 * errors choose the network-error or generic error view by error code. With no connection, the
 * network-error view is forced shortly after loading starts.
 */
package com.valleno.baseplatform.coreui.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.BaseJsInteractionConstants;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.BaseCustomWebViewClient;
import com.valleno.baseplatform.mvc.controller.WebJsLogic;

import java.util.Map;

public class WebFragment extends BaseAppFragment {

    protected UIWebView mUIWebView;
    /**
     * Set through setmUrl before initData runs; initData loads it only if it is non-empty.
     */
    protected String mUrl = "";
    /**
     * Hides BaseAppFragment.mTitle, so setTitle and getmTitle work on different fields.
     */
    protected String mTitle = "";
    private boolean isFirstLoadWithoutNet = false;

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * The activity's whole root view, where onShowCustomView adds the full-screen view.
     */
    protected ViewGroup mRootView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * @descrption 必须要在初始化数据之前，因为setUtl后，就会加载网页了
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Log.i("cyc", "initView");
        mRootView = ((ViewGroup) rootView.getRootView());
        // toolbar初始化
        mUIToolBar = (UItoolBar) rootView.findViewById(R.id.web_toolbar);
        // Hidden by default; onHideCustomView restores whatever visibility onShowCustomView saved.
        mUIToolBar.setVisibility(View.GONE);

        // initWebView
        mUIWebView = ((UIWebView) rootView.findViewById(R.id.ui_web_view));

        // 修改layout_params，进行相应的细节修复
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUIWebView.getLayoutParams();
        // Top margin forced to 0 whatever the layout XML sets; the cast requires the web view's
        // parent to be a FrameLayout.
        params.topMargin = 0;
        mUIWebView.setLayoutParams(params);

        // 作为项目基类，一定可以提供一些基本的JS交互能力，基本交互能力就是BaseWebViewJsInterface
        // 而这些基本的能力，每个模块可以有权利选择自己需要不需要，看下去，按照这种思路下去，整个项目的框架算是得到了逐步细致的定形。
        // 最重要的是，所有的共性的东西都得细致的维护在框架（抽象层里面去）。
        mUIWebView.addJsInteractions(BaseJsInteractionConstants.getBaseInteraction());
        // Exposes the UIWebView object itself to page script under the name "haina".
        mUIWebView.addJavascriptInterface(mUIWebView, "haina");

    }


    @Override
    public void initData() {
        super.initData();
        // A null or empty URL is normalised to "" and nothing loads. initData runs from
        // onViewCreated, so setmUrl must be called before then.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        } else {
            setUrl(mUrl);
        }
    }


    public void setUrl(String url) {

        Logging.i("----------MyLogging", "targetUrl===" + url);

        // 基本工作tocolChlient，以及errorLayer，进行webview一些基本的流程化响应

        // 我们这个页面应该是有自己的WebChromeClient的，也就是RequestedOrientation等东西需要处理的
        mUIWebView.setWebChromeClient( new MyWebChromeClient());

        // Each setUrl call installs new client instances, replacing the previous ones.
        mUIWebView.setWebViewClient( new BaseCustomWebViewClient(mUIWebView.getWebView(), mUIWebView) {

            // 这个比url重要，比onloadResouces优先级要高，都走这个webview的这个webviewClient的，都优先访问客户端资源。受用户控制。不好去进行协议访问,
            @Override
            public String onPageError(String url) {
                super.onPageError(url);
                // The hook's return value is passed through; the base hook returns null.
                return  webOnPageError(url);
            }

            /**
             * @param view
             * @param url
             * @return true if the host application wants to leave the current WebView
             *     and handle the url itself, otherwise return false.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean interceptor = false;

                 // The hook decides first, and true means the URL is consumed. E.g. "tel:123"
                 // makes the hook dial and return true, so the WebView does not load it; anything
                 // else falls through to the base client.
                 interceptor = webShouldOverrideUrlLoading(view,url);
                if(interceptor) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @NonNull
            @Override
            public Map<String, String> onPageHeaders(String url) {
                // Headers come only from webOnPageHeaders.
                return webOnPageHeaders(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                webOnLoadResource(view,url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webOnPageStarted(view,url,favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is not called, so the hook alone decides; the base hook cancels the load.
                webOnReceivedSslError(view,handler,error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Order: subclass hook, clear the flag, show the error view for this code, then
                // default handling.
                webOnReceivedError(view,errorCode,description,failingUrl);
                isFirstLoadWithoutNet = false;
                showErrorView(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webOnPageFinished(view,url);

            }
        });

        // Without a connection the load is still issued, and the network-error view is forced 200
        // ms later regardless of what the WebView reports.
        if (!NetworkUtils.isConnected(mContext)) {
            // 无网络的时候的逻辑
            /********************************
             * 这里应该是一个比较坑爹的地方
             * 因为发现如果没有网络的情况下，调用webView去请求，不会回调到onReceivedError方法
             * 1.对于web页面而言，首次进入是无网络的，所以updateUI的动作上是没有问题的。
             * 2.但是，因为页面没有提供Error页面中去添加重新加载的接口；所以，有了网络之后，无法重新加载。
             * 解决方案：
             * 1.我们的页面有统一的一个“无网络反馈动作”，将这个无网络的状态强制显示，如果有网络回调的话，就需要强制不去展示，或者需要强制展示；使得有网络之后，页面跟现在的逻辑一致“
             ********************************/
            mUIWebView.loadUrl(url);
            mUIWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUIWebView.showNetworkErrorView();
                }
            }, 200);
        } else {
            mUIWebView.loadUrl(url);
        }

    }
    public String webOnPageError(String url) {
        return null;
    }

    public boolean webShouldOverrideUrlLoading(WebView view, String url){
        boolean interceptor = true;
        // split with limit -1 keeps empty fields, so "tel:123" gives ["tel","123"] and data[1] is
        // the number. Any other scheme returns false.
        if (url.startsWith("tel:")) { // 当我们跳转 类似跳转电话 邮件系統信息時，我们不應該讓他停留在這裡
            String[] data = url.split(":", -1);

            // 单纯的交互逻辑
            WebJsLogic.getInstance().callPhone(data[1]);
        } else {
            interceptor = false;
        }
        return interceptor;

    }
    public Map<String, String> webOnPageHeaders(String url){
        return null;
    }
    public void webOnLoadResource(WebView view, String url){

    }

    public void webOnPageStarted(WebView view, String url, Bitmap favicon){

    }

    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
        // Any SSL error cancels the load, so the page is not shown; override to handle it
        // differently.
        handler.cancel();
    }

    public void webOnReceivedError(WebView view, int errorCode, String description, String failingUrl){

    }

    public void webOnPageFinished(WebView view, String url){
        Logging.i("Mytag", "加载的网址:" + url);
    }

    public void showErrorView( int errorCode) {
        // ERROR_HOST_LOOKUP shows the network-error view; every other code shows the generic error
        // view.
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:// 网络连接错误
               mUIWebView.showNetworkErrorView();
                break;
            default:
               mUIWebView.showErrorView();
        }
    }

    /********************************
     * 这个代码可以优化到MVC中的，也就是提供一个C来定义这个方法
     * ****************************/
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is set even while the toolbar is hidden, so it is already in place when
            // the toolbar is shown.
            mUIToolBar.setTitle(title);
        }


        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is ended at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {

                mCustomView = view;
                mRootView.addView(mCustomView);
                mCustomViewCallback = callback;
                mUIWebView.setVisibility(View.GONE);
                // The toolbar's visibility is saved before hiding it so onHideCustomView can
                // restore it.
                mToolBarVisibility = mUIToolBar.getVisibility();
                mUIToolBar.setVisibility(View.GONE);

                // Forces landscape while the custom view is shown.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {

            // The toolbar and web view are restored even when no custom view is showing.
            mUIToolBar.setVisibility(mToolBarVisibility);
            mUIWebView.setVisibility(View.VISIBLE);
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);

                mRootView.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                // Returns the activity to portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }

        /**
         * E.g. progress 94 keeps the bar visible at 94; 95 or 100 hides it.
         */
        private final static int DEF = 95;// 进度条显示状态的阀值，小于此值,spb仍然会持续显示
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        /**
         * Read when the client is built in setUrl, after initView has hidden the toolbar, so it
         * starts as GONE unless a subclass changed it. onShowCustomView refreshes it.
         */
        private int mToolBarVisibility = mUIToolBar.getVisibility();

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress >= DEF) {
                mUIWebView.getProgressBar().setVisibility(View.GONE);
            } else {
                // Shows the bar again after a previous page's progress hid it.
                if (mUIWebView.getProgressBar().getVisibility() == View.GONE)
                    mUIWebView.getProgressBar().setVisibility(View.VISIBLE);
                mUIWebView.getProgressBar().setProgress(newProgress);

            }
            super.onProgressChanged(view, newProgress);

        }

    }
}
