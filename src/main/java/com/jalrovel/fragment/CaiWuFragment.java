/*
 * Loads a web page for a numeric code into a UIWebView and switches that view between the loading,
 * content and error states. newInstance stores the code in the arguments. initView reads it back
 * and installs a client whose callbacks share the isError and isSuccess flags, and initData then
 * starts the load. An error during a load keeps the content view from appearing for that page, and
 * checkNet chooses between the network-error view and the general error view.
 */
package com.jalrovel.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.CustomWebViewClient;
import com.jalrovel.hq.R;
import com.jalrovel.util.ServerUrl;

import java.util.Map;

public class CaiWuFragment extends BaseFragment{

    private  UIWebView webView;
    private   int code1;
    private boolean isSuccess = false;
    private boolean isError = false;

    public static CaiWuFragment newInstance(int code) {

        CaiWuFragment caiWuFragment = new CaiWuFragment();

        Bundle args = new Bundle();
        args.putInt("code1", code);
        caiWuFragment.setArguments(args);

        return caiWuFragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_cai_wu;
    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("code1")) {
            // Missing arguments leave code1 at 0, and that 0 is still appended to the URL in
            // initData.
            code1 = bundle.getInt("code1");
        }
        webView = (UIWebView) rootView.findViewById(R.id.cai_wu_web_view);
        // Full width with content height, so the page area grows with its content.
        webView.setWebViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new CustomWebViewClient(webView.getWebView(), webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public String onPageError(String url) {
                // Errors reported through this hook only show the error view and do not touch the
                // flags.
                webView.showErrorView();
                return null;
            }

            @NonNull
            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logging.i("cui_", "onReceivedError，errorCode:" + errorCode + "/description：" + description + "/failingUrl：" + failingUrl);
                // Marks the load as failed so that a later onPageFinished for it leaves the error
                // view in place.
                isError = true;
                isSuccess = false;
                checkNet();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    Logging.i("cui_", "财务加载完毕");
                    webView.showContentView();
                    isSuccess = true;
                }
                // Cleared after every finished page so that one failure does not block the next
                // load.
                isError = false;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // For example, code1 123 loads ServerUrl.CAI_WU followed by "123". webView is set in
        // initView, so that must run first.
        webView.loadUrl(ServerUrl.CAI_WU + code1);
        webView.showLoadingView();
    }


    /**
     * Separates "no connectivity" from a reachable network where the page still failed.
     */
    private void checkNet() {
        if (!NetworkUtils.isConnected(mContext)) {
            webView.showNetworkErrorView();
        } else {
            //服务器异常
            webView.showErrorView();
        }
    }

}
