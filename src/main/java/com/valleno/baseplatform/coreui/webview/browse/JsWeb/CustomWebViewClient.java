/*
 * Intercepts in-page navigation so subclasses can attach request headers. The URL is optionally
 * percent-decoded, and onPageHeaders is then asked for headers; a non-empty map makes the client
 * load the URL itself with those headers. Load errors are passed to onPageError, and any SSL
 * certificate error cancels the load.
 */
package com.valleno.baseplatform.coreui.webview.browse.JsWeb;

import android.support.annotation.NonNull;
import android.webkit.SslErrorHandler;
import android.net.http.SslError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * UIWebView 使用的 WebViewClient：页面内跳转时带上 onPageHeaders 给出的请求头，加载出错时交给 onPageError
 */
public abstract class CustomWebViewClient extends WebViewClient {

    protected BridgeWebView mBridgeWebView;

    protected UIWebView mWebview;

    /**
     * 页面内跳转的地址是否先做 URL 解码
     */
    protected boolean shouldDecodeURL;

    public CustomWebViewClient(BridgeWebView webView, UIWebView uiWebView) {
        mBridgeWebView = webView;
        mWebview = uiWebView;
    }

    public void setShouldDecodeURL(boolean shouldDecodeURL) {
        this.shouldDecodeURL = shouldDecodeURL;
    }

    /**
     * 打开 url 时附加的请求头，返回 null 表示不附加
     */
    @NonNull
    public abstract Map<String, String> onPageHeaders(String url);

    /**
     * 页面加载出错
     *
     * @param url 出错的页面地址
     */
    public abstract String onPageError(String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (shouldDecodeURL) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // 无法解码时按原地址打开
            }
        }
        Map<String, String> headers = onPageHeaders(url);
        if (headers != null && !headers.isEmpty()) {
            view.loadUrl(url, headers);
            // Returning true cancels the WebView's own load in favour of the one just started with
            // headers; returning false lets the WebView load the URL without extra headers.
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The failing URL is handed on after the default error handling.
        onPageError(failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling rejects the page on any certificate error instead of proceeding.
        handler.cancel();
    }
}
