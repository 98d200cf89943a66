/*
 * Hosts a trading web page in a WebView. The page's script gets user and device details from the
 * launching intent as one JSON string, and can call back into the app through a bridge object
 * named jsObj. onCreate reads the URL, builds that JSON, styles the title bar from fields the base
 * class filled in, and then configures and loads the WebView. A custom chrome client drives the
 * progress bar, the title text and the refresh spinner, and opens the system file picker. The
 * pending upload callback sits in one of two fields until onActivityResult hands the picked URIs
 * back, and Back walks the WebView history before finishing.
 */
package com.brirovo.trade.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.KwlTradeConstants;
import com.brirovo.trade.R;
import com.brirovo.trade.interfaces.KwlTradeApiManager;
import com.brirovo.trade.util.StringUtil;
import com.brirovo.trade.view.RefreshTitleBar;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易WebView展示
 */
public class KWLTradeWebActivity extends TradeBaseWebActivity {
    /**
     * Request code that startFileChooser sends and onActivityResult checks to recognise the
     * picker's result.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending multi-file callback from onShowFileChooser; it is nulled after delivery so each
     * callback is answered once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending single-URI callback set by openFileChooser; it is answered only when no Uri[]
     * callback is pending.
     */
    private ValueCallback<Uri> mUploadMessage;
    private WebView mWebview;
    private String url;
    private WebChromeClient webChromeClient;
    private MyObject myObject;
    /**
     * The string getTradeParams returns to pages; it stays empty if there is no intent or building
     * the JSON throws.
     */
    private String mTcc = new String();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwl_trade_web_layout);
        // Null when the launcher gave no "Kwl_url" extra; the value goes straight to loadUrl at
        // the end of initWebview.
        this.url = getIntent().getStringExtra("Kwl_url");
        // Runs before the WebView loads, so getTradeParams already returns the filled JSON when
        // page script calls it.
        initTcc();
        initTitleBar();
        initWebview();
    }

    /**
     * Applies the styling the base class read from KwlTradeConfig; -1 in a field means "not
     * configured" and leaves that part of the bar at its default.
     */
    private void initTitleBar() {
        this.titleBar = (RefreshTitleBar) findViewById(R.id.brirovo_demo_titlebar);
        if (this.titleBarLeftRes != -1) {
            this.titleBar.setLeftImg(this.titleBarLeftRes);
        }
        if (this.titleBarRightRes != -1) {
            this.titleBar.setRightImg(this.titleBarRightRes);
        }
        if (this.titleBarColor != -1) {
            this.titleBar.setBackgroundColor(this.titleBarColor);
        } else {
            this.titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // A configured background resource is applied after the colour set just above, so it
        // replaces that colour.
        if (this.titleBarRes != -1) {
            this.titleBar.setBackgroundResource(this.titleBarRes);
        }
        if (this.titleTextColor != -1) {
            this.titleBar.setTitleTextColor(this.titleTextColor);
        }
        // The spinner started here is stopped by onProgressChanged once progress reaches 100.
        this.titleBar.setRefreshLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KWLTradeWebActivity.this.titleBar.startRefresh();
                KWLTradeWebActivity.this.mWebview.reload();
            }
        });
        this.titleBar.setLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KWLTradeWebActivity.this.onBack();
            }
        });
    }

    /**
     * Gathers app version, user id, phone, MAC and device id into one JSON object; a missing extra
     * is null, and JSONObject.put with a null value leaves that key out.
     */
    private void initTcc() {
        String version = null;
        String userid = null;
        String phone = null;
        String mac = null;
        String device = null;
        if (getIntent() != null) {
            try {
                // On lookup failure version stays null, so "appver" is left out of the JSON.
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            userid = getIntent().getStringExtra("Kwl_userId");
            phone = getIntent().getStringExtra("Kwl_phone");
            mac = getIntent().getStringExtra("Kwl_mac");
            device = getIntent().getStringExtra("Kwl_deviceId");
            // The service keeps the user id; openH5Page reads it back when it opens a child page.
            KwlTradeApiManager.getService().setUserId(userid);
            JSONObject tcc = new JSONObject();
            try {
                tcc.put("userId", userid);
                tcc.put("phone", phone);
                tcc.put("ip", KwlTradeConfig.ip);
                tcc.put("deviceId", device);
                tcc.put("appName", getPackageName());
                tcc.put("appver", version);
                // A number, the SDK level, not a release name.
                tcc.put("osVer", Build.VERSION.SDK_INT);
                tcc.put("mac", mac);
                tcc.put("channelNo", KwlTradeConstants.USER_ID_CLS);
                // Assigned only after every put succeeds; a JSONException leaves mTcc at its
                // previous value.
                this.mTcc = tcc.toString();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    private void initWebview() {
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        this.mWebview = (WebView) findViewById(R.id.product_detaile_webview);
        this.mWebview.getSettings().setBuiltInZoomControls(false);
        // Extends the inner WebChromeClient with title handling; a null title, or one containing
        // "channel=", leaves the bar's text unchanged.
        this.webChromeClient = new WebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (KWLTradeWebActivity.this.titleBar != null && title != null && !title.contains("channel=")) {
                    KWLTradeWebActivity.this.titleBar.setTitleText(title);
                }
            }
        };
        this.mWebview.setWebChromeClient(this.webChromeClient);
        this.mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only the SDK's own pages open here, where jsObj reaches the app
                if (KwlTradeConfig.getInstance().isTradePage(url)) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never navigates by itself, so a link that is
                // not a trade page leads nowhere.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }
        });
        this.mWebview.getSettings().setAllowFileAccess(true);
        this.mWebview.getSettings().setBlockNetworkImage(false);
        this.mWebview.getSettings().setBlockNetworkLoads(false);
        this.mWebview.getSettings().setDomStorageEnabled(true);
        this.mWebview.getSettings().setJavaScriptEnabled(true);
        this.mWebview.getSettings().setSaveFormData(false);
        this.mWebview.getSettings().setSavePassword(false);
        // Removes the bridge object that some older system WebViews add on their own.
        this.mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        this.myObject = new MyObject(this);
        // Page script reaches MyObject's @JavascriptInterface methods as window.jsObj.
        this.mWebview.addJavascriptInterface(this.myObject, "jsObj");
        this.mWebview.loadUrl(this.url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so super never receives KEYCODE_BACK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        if (this.mWebview.canGoBack()) {
            this.mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing is pending, for example after a repeated result, so there is nothing to
            // answer.
            if (this.mUploadMessage == null && this.mUploadCallbackAboveL == null) {
                return;
            }
            // Null on cancel or with no data; only the single-URI path uses it, because the Uri[]
            // path reads the intent itself.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (this.mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (this.mUploadMessage != null) {
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            }
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || this.mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null on cancel or with no intent, and the WebView takes null as a cancelled
        // selection.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData; for example, three picked files with no
                // data string give an array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is also present it replaces the ClipData array with a
                // one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        this.mUploadCallbackAboveL.onReceiveValue(results);
        // Cleared so the next onShowFileChooser starts fresh and the same callback is never
        // answered twice.
        this.mUploadCallbackAboveL = null;
    }

    /**
     * Its methods are called from page script; the WebView runs them on its own bridge thread, not
     * the UI thread.
     */
    private final class MyObject {
        private Context context;

        public MyObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void enterStockQuotation(String code, String marche, String commodityName, String tabNum) {
            // tabNum arrives from script as text and is converted with StringUtil.toInt.
            KwlTradeApiManager.getService().startQuotation(this.context, code, marche, commodityName, StringUtil.toInt(tabNum));
        }

        @JavascriptInterface
        public void enterStockQuotation(String code, String marche, String commodityName) {
            // The overload without a tab argument opens tab 0.
            KwlTradeApiManager.getService().startQuotation(this.context, code, marche, commodityName, 0);
        }

        @JavascriptInterface
        public String getTradeParams() {
            return KWLTradeWebActivity.this.mTcc;
        }

        @JavascriptInterface
        public void companyAcctLogin(String securlUrl) {
            if (securlUrl != null) {
                // Records the given URL with value "1" in the shared company data that
                // getLoginStatus later returns; null is ignored.
                KwlTradeConfig.getInstance().putCompanyDatas(securlUrl, "1");
            }
        }

        @JavascriptInterface
        public String getLoginStatus() {
            JSONObject data = new JSONObject();
            if (KwlTradeConfig.getInstance().isStart()) {
                KwlTradeConfig.getInstance().setStart(false);
                return data.toString();
            }
            try {
                Map<String, String> datas = KwlTradeConfig.getInstance().getCompanyDatas();
                for (Map.Entry<String, String> entry : datas.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
                return data.toString();
            } catch (Exception e) {
                return data.toString();
            }
        }

        @JavascriptInterface
        public void goToNativeList() {
            KwlTradeApiManager.getService().startTradeCompanyList(this.context);
        }

        @JavascriptInterface
        public void exitFromTrade() {
            KWLTradeWebActivity.this.finish();
        }

        @JavascriptInterface
        public void openH5Page(String url, String close) {
            // Opens a new instance of this activity; user and device values come from the service,
            // not from this activity's intent.
            Intent intent = new Intent(this.context, KWLTradeWebActivity.class);
            intent.putExtra("Kwl_userId", KwlTradeApiManager.getService().getUserId());
            intent.putExtra("Kwl_phone", KwlTradeApiManager.getService().getDeviceInfo().getPhone());
            intent.putExtra("Kwl_mac", KwlTradeApiManager.getService().getDeviceInfo().getMacAddress());
            intent.putExtra("Kwl_deviceId", KwlTradeApiManager.getService().getDeviceInfo().getDeviceId());
            intent.putExtra("Kwl_url", url);
            this.context.startActivity(intent);
            // With close "1" this page finishes, so Back from the new page skips it.
            if ("1".equals(close)) {
                KWLTradeWebActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void goToNativeComManage() {
            KwlTradeApiManager.getService().startNativeComManage(this.context);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        Activity mContext;

        public WebChromeClient(Activity context) {
            this.mContext = context;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides and any refresh spinner stops; any other value shows the bar
            // with that progress.
            if (newProgress == 100) {
                if (KWLTradeWebActivity.this.titleBar != null && KWLTradeWebActivity.this.titleBar.isRefreshing()) {
                    KWLTradeWebActivity.this.titleBar.stopRefresh();
                }
                if (KWLTradeWebActivity.this.progressBar != null) {
                    KWLTradeWebActivity.this.progressBar.setVisibility(View.GONE);
                }
            } else {
                if (KWLTradeWebActivity.this.progressBar != null) {
                    KWLTradeWebActivity.this.progressBar.setVisibility(View.VISIBLE);
                }
                if (KWLTradeWebActivity.this.progressBar != null) {
                    KWLTradeWebActivity.this.progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier pending request is answered as cancelled before it is replaced.
            if (KWLTradeWebActivity.this.mUploadCallbackAboveL != null) {
                KWLTradeWebActivity.this.mUploadCallbackAboveL.onReceiveValue(null);
            }
            KWLTradeWebActivity.this.mUploadCallbackAboveL = filePathCallback;
            startFileChooser();
            // True tells the WebView the app will answer filePathCallback later.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            KWLTradeWebActivity.this.mUploadMessage = uploadMsg;
            startFileChooser();
        }

        private void startFileChooser() {
            // Asks for openable content of any MIME type through a chooser with no title.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            KWLTradeWebActivity.this.startActivityForResult(Intent.createChooser(intent, null), FILECHOOSER_RESULTCODE);
        }
    }
}
