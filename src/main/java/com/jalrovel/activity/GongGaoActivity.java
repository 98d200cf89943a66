/*
 * Shows an announcement page in a WebView. initView reads the page URL from the intent's "detail"
 * extra and sets up the toolbar and WebView, then initData loads that URL. A WebViewClient keeps
 * followed links inside the same WebView and shows a progress bar from each page's start to its
 * finish. The activity also registers with GongGaoDetailLogic as an observer. A delivered detail
 * either loads its web address or, for the "txt" type, goes to nativeData.
 */
package com.jalrovel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.jalrovel.hq.R;
import com.jalrovel.model.sz.GongGaoDetail;
import com.jalrovel.mvc.controller.GongGaoDetailLogic;
import com.jalrovel.mvc.observer.GongGaoDetailObserver;
import com.jalrovel.views.UItoolBar;

public class GongGaoActivity extends BaseActivity implements GongGaoDetailObserver {
    private WebView webView;
    private UItoolBar uitooBar;
    public static final String GONGGAODETAIL = "detail";
    /**
     * Stays null unless the intent carries the detail extra; initData passes it to loadUrl as is.
     */
    private String detailurl;
    /**
     * 加载动画
     */
    private ProgressBar mLoadingView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.gonggao_layout;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(GONGGAODETAIL)) {
                    detailurl = bundle.getString(GONGGAODETAIL);
                }
            }
        }
        uitooBar = (UItoolBar) findViewById(R.id.toolbar);
        uitooBar.setTitle("公告详情");
        uitooBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back));
        uitooBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);

        // JavaScript is on and pages are fitted to the screen width, with pinch zoom and the
        // built-in zoom controls enabled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置webview推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支援缩放
        webSettings.setSupportZoom(true);
        //自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 拦截查看网页的方法
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击网页里面的链接还是在当前的webview里跳转

                view.loadUrl(url);
                // Returning true after loading the link here keeps the system from handing it to
                // another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start, including links followed inside the view, and hidden
                // again in onPageFinished.
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void addObserver() {
        super.addObserver();
        // Paired with the removal in removeObserver, so the shared logic instance stops calling
        // notifyData once this activity removes itself.
        GongGaoDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        GongGaoDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        super.initData();
        webView.loadUrl(detailurl);
    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    public void notifyData(GongGaoDetail gongGaoDetail) {
        Log.e("aassddff", "gongGaoDetail:" + gongGaoDetail.getSzWebtake());
        Log.e("aassddff", "gongGaoDetail:" + gongGaoDetail.toString());
        // The type is compared case-sensitively to "txt". Any other value loads the detail's web
        // address in place of the page from the intent.
        if (gongGaoDetail.getSzAcsyType().equals("txt")) {
            nativeData();
        } else {
            webView.loadUrl(gongGaoDetail.getSzWebtake());
        }


    }

    private void nativeData() {

    }
}
