/*
 * Shows a web page for the stock id passed in the "code1" argument. initView reads the id and
 * gives the embedded UIWebView a client that records whether the current page reported an error.
 * initData loads the URL with the stock id and the cached access token, then shows the loading
 * view. When the page finishes, checkNet picks the network-error or content view unless the page
 * failed while the device was online.
 */
package com.jalrovel.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.CustomWebViewClient;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.jalrovel.hq.R;
import com.jalrovel.util.ServerUrl;

import java.util.Map;

/**
 * 类描述：股票详情——指针大盘
 */

public class ZhiZhenDaPanFragment extends BaseFragment {

    private UIWebView webView;

    /**
     * Stays 0 when no "code1" argument is given, and the URL then carries stockCodeId=0.
     */
    private int code1;


    public static ZhiZhenDaPanFragment newInstance(int code1) {
        ZhiZhenDaPanFragment zhiZhenDaPanFragment = new ZhiZhenDaPanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code1", code1);

        zhiZhenDaPanFragment.setArguments(bundle);

        return zhiZhenDaPanFragment;
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_zhi_zhen_da_pan;
    }

    @Override
    public void viewOnClick(View view) {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("code1")) {
                code1 = arguments.getInt("code1");
            }
        }

        webView = (UIWebView) rootView.findViewById(R.id.zhi_zhen_da_pan_web_view);
        //设置WebView的布局参数
        webView.setWebViewLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient(webView.getWebView(), webView) {

            // Cleared at each page start and set by onPageError, so it only describes the page now
            // loading.
            private boolean pageError;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageError = false;
            }

            @Override
            public String onPageError(String url) {
                pageError = true;
                // Shows the error view here; onPageFinished keeps it when the network is up.
                webView.showErrorView();
                return null;
            }

            @NonNull
            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logging.i("Mytag", "财务加载完毕");
                // Three cases: no error runs checkNet; an error while offline runs checkNet and
                // shows the network-error view; an error while online skips checkNet, so the error
                // view from onPageError stays.
                if (!pageError || !NetworkUtils.isConnected(mContext)) {
                    checkNet();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Logging.i("Mytag", "财务地址：" + ServerUrl.ZHI_ZHEN_DA_PAN_URL + "?stockCodeId=" + code1);
        // For stock id 5 the URL is ZHI_ZHEN_DA_PAN_URL + "?stockCodeId=5&access_token=" + the
        // cached token.
        webView.loadUrl(ServerUrl.ZHI_ZHEN_DA_PAN_URL + "?stockCodeId=" + code1 + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
        // The loading view stays until onPageFinished calls checkNet or onPageError shows the
        // error view.
        webView.showLoadingView();

    }

    /**
     * Decides by connectivity alone: offline shows the network-error view, online shows the loaded
     * page.
     */
    private void checkNet() {

        if (!NetworkUtils.isConnected(mContext)) {

            webView.showNetworkErrorView();
        } else {

            webView.showContentView();
        }
    }
}
