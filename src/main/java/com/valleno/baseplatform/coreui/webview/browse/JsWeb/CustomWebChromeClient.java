/*
 * Mirrors WebView loading progress onto a ProgressBar and logs JavaScript alert messages before
 * the default alert handling.
 */
package com.valleno.baseplatform.coreui.webview.browse.JsWeb;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valleno.baseplatform.core.log.Logging;

/**
 * 自定义WebChromeClient
 */
public class CustomWebChromeClient extends WebChromeClient {
    /**
     * Progress at or above this value hides the bar: 96 hides it, while 40 shows it filled to 40.
     */
    private static final int DEF = 95;
    private ProgressBar mProgressBar;

    public CustomWebChromeClient(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= DEF) {  // 关闭进度条
            // INVISIBLE keeps the bar's layout space; a later value below 95 brings it back.
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            // Only INVISIBLE is switched back, so a bar made GONE elsewhere stays hidden.
            if (mProgressBar.getVisibility() == View.INVISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logging.e("CustomWebChromeClient", "message:" + message);
        return super.onJsAlert(view, url, message, result);
    }


}
