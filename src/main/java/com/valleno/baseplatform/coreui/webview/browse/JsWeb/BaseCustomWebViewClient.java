/*
 * Drives the UIWebView's loading, error, network-error and content views from WebView page events.
 * onPageStarted shows the loading view, and onPageError records a failure in isError and picks an
 * error view. onPageFinished runs any queued JavaScript and marks the page finished. It then
 * either keeps the error view and clears isError, or chooses between the network-error and content
 * views by current connectivity.
 */
package com.valleno.baseplatform.coreui.webview.browse.JsWeb;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.BridgeWebView;

import java.util.Map;

/**
 * 自定义 WebViewClient
 */
public class BaseCustomWebViewClient extends CustomWebViewClient {
    public BaseCustomWebViewClient(BridgeWebView webView, UIWebView uiWebView) {
        super(webView, uiWebView);
    }

    /**
     * Set by onPageError and cleared by the next onPageFinished, so one failure suppresses one
     * switch to the content view.
     */
    protected Boolean isError = false;

    @NonNull
    @Override
    public Map<String, String> onPageHeaders(String url) {
        // Supplies no header map for any URL.
        return null;
    }

    @Override
    public String onPageError(String localhtmlurl) {
        if (mWebview != null) {
            isError = true;
            // The network-error view needs both no connection and a non-empty local page URL; any
            // other failure shows the generic error view.
            if (!NetworkUtils.isConnected(mWebview.getContext()) && !TextUtils.isEmpty(localhtmlurl)) {
                mWebview.showNetworkErrorView();
            } else
                mWebview.showErrorView();
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logging.i("Mytag", "url:" + url + "开始加载");
        super.onPageStarted(view, url, favicon);
        mWebview.showLoadingView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (TextUtils.isEmpty(url) && null != mWebview) {
            mWebview.showErrorView();
        } else {
            // Queued script calls run only after the page has loaded, and before pageIsFinish is
            // set.
            if (mWebview.mJsDateLoop.size() != 0) {
                mWebview.runLoopJs();
            }
            mWebview.pageIsFinish = true;
            if (null != mWebview) {
                if (isError) {
                    isError = false;
                } else if (NetworkUtils.getNetworkType(mWebview.getContext()).equals(NetworkUtils.NetworkType.NETWORK_NO)) {
                    //无网
                    mWebview.showNetworkErrorView();
                } else {
                    mWebview.showContentView();
                    Log.e("MyTag", "加载完成");
                }
            }
        }
    }
}
