/*
 * A composite view that wraps a bridge-capable WebView with a progress bar and a state layout, and
 * switches between the page and loading, empty, error and network-error screens. Construction
 * inflates the layout and installs a progress-driving chrome client, a client that cancels loads
 * on certificate errors, the WebView settings and a back-key handler. Page loads and bridge calls
 * pass straight to the BridgeWebView. JS function calls are built as javascript: URLs whose
 * arguments go through escapeJsString, and several are deferred with postDelayed and skipped once
 * destroy has set isDestroyed. The parallel lists mJsNameLoop and mJsDateLoop queue calls until
 * runLoopJs sends them.
 */
package com.valleno.baseplatform.coreui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.webview.browse.BridgeHandler;
import com.valleno.baseplatform.coreui.webview.browse.BridgeWebView;
import com.valleno.baseplatform.coreui.webview.browse.CallBackFunction;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.CustomWebChromeClient;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.CustomWebViewClient;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.JavaCallHandler;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.JsHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UIWebView extends RelativeLayout {
    static final String TAG = UIWebView.class.getSimpleName();
    /**
     * Holds the JsInteraction objects added through addJsInteraction(s); pushEvent hands incoming
     * page events to it together with the hosting Activity.
     */
    JsMannager jsMannager = new JsMannager(this);
    /**
     * 原生视图
     */
    protected RelativeLayout contentView;
    /**
     * 状态视图
     */
    protected RelativeLayout stateView;
    /**
     * Because inflate is called with attachToRoot true, this is the returned root, i.e. this
     * UIWebView itself, not the layout's first child.
     */
    View rootview;
    /**
     * 该类封装好的WebView
     */
    private BridgeWebView mWebView;
    /**
     * 进度条
     */
    private ProgressBar mProgressBar;
    /**
     * The other two constructors funnel into this one, so init runs exactly once per instance
     * whichever constructor is used.
     */
    public UIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public void addJsInteraction(JsInteraction jn){
        jsMannager.addJsInteraction(jn);
    }

    public void addJsInteractions(List<JsInteraction> jns){
        jsMannager.addJsInteractions(jns);
    }
    /**
     * When this object is registered with addJavascriptInterface, page script calls this method on
     * the WebView's background bridge thread rather than the UI thread.
     */
    @JavascriptInterface
    public void pushEvent(final String json) {
        Context context = getContext();
        int depth = 0;
        ViewParent currentParent = this;
        Logging.i("JsInteratcion","json:  " + json);
        // The view's own context may be a wrapper rather than an Activity, so each ancestor's
        // context is tried in turn. The method returns silently when it reaches a parent that is
        // not a View. It also returns after 21 climbs: depth becomes 21 on the 21st pass and fails
        // the check.
        while (!(context instanceof Activity)){
            currentParent = currentParent.getParent();
            if (!(currentParent instanceof View)){
                return;
            }
            context =((View)currentParent).getContext();
            Logging.i("toolbar", depth++ +"递归次数");
            if (depth>20){
                return;
            }
        }
        // The loop only exits normally once context is an Activity, which is what makes this cast
        // hold.
        jsMannager.executeInteraciton((Activity) context, json);
    }
    public UIWebView(Context context) {
        this(context, null);
    }

    public UIWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * When true, the back key is not used for WebView history and falls through to the host, even
     * if the page can go back.
     */
    private boolean isForceBackFinish = false;
    public void setForceBackFinish(boolean forceBackFinish) {
        isForceBackFinish = forceBackFinish;
    }
    public ScrollView nestedScrollView;
    /**
     * The progress bar must be found before the chrome client is built, because that client
     * receives it. Settings are applied after both clients are set.
     */
    private void init(Context context, AttributeSet attrs) {
        rootview= LayoutInflater.from(context).inflate(R.layout.ui_web_view, this, true);
        contentView=(RelativeLayout)rootview.findViewById(R.id.web_view_content_layout);
        stateView=(RelativeLayout)rootview.findViewById(R.id.web_view_state_layout);
        initStateLayout();
        if (mProgressBar == null) {
            mProgressBar = (ProgressBar) rootview.findViewById(R.id.web_view_progressBar);
        }

        // Gravity 3 is Gravity.LEFT, so the clipped colour fills from the left as the bar's level
        // rises from 0 to 10000.
        ClipDrawable d = new ClipDrawable(
                new ColorDrawable(getResources().getColor(R.color.niuniu_colorPrimar)),
                3, ClipDrawable.HORIZONTAL);
        mProgressBar.setProgressDrawable(d);
        // Brought to the front so the bar draws above the WebView inside this RelativeLayout.
        mProgressBar.bringToFront();

        if (mWebView == null) {
            mWebView = (BridgeWebView) rootview.findViewById(R.id.web_view_core);
        }

        mWebView.setWebChromeClient(new CustomWebChromeClient(mProgressBar){

        });
        // Any client passed to setWebViewClient later replaces this one entirely, including its
        // certificate-error handling.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        WebSettings webviewSettings = mWebView.getSettings();

        // Both calls exist only from API 21. MIXED_CONTENT_NEVER_ALLOW blocks http subresources on
        // https pages.
        if (Build.VERSION.SDK_INT >= 21) {// 接受第三方Cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,true);
            webviewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }




        webviewSettings.setSupportZoom(false);
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setDomStorageEnabled(true);      //是否开启DOM的存储

        webviewSettings.setAllowFileAccess(true); //设定文件访问
        webviewSettings.setAllowContentAccess(true); //设定内容访问

        webviewSettings.setUseWideViewPort(true);
        webviewSettings.setLoadWithOverviewMode(true);
        webviewSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Pins page text scaling at 100 percent of the page's own sizes.
        webviewSettings.setTextZoom(100);

        // The suffix is appended with no separator, e.g. "...Safari/537.36" becomes
        // "...Safari/537.36valleno/1.0.0", and servers can match on that tail.
        String ua = webviewSettings.getUserAgentString();
        webviewSettings.setUserAgentString(ua + "valleno/1.0.0");

        webviewSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webviewSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Only ACTION_DOWN is acted on. When history exists, back steps one page back and the
        // event is consumed. Otherwise false lets the host close the screen.
        mWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!isForceBackFinish && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }

        });
    }

    /**
     * Because rootview is this view, the cast requires this UIWebView's parent to be a
     * FrameLayout. getDimension yields pixels, which are divided by 3 and passed to
     * DensityUtil.dpToPx; for example 168 px gives 56. Below API 17 nothing changes.
     */
    public void setHaveToolBarLayout(Boolean b){
        if (rootview==null){
            return;
        }
        if (Build.VERSION.SDK_INT>=17){
            if (b) {
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) rootview.getLayoutParams();
                params.topMargin=DensityUtil.dpToPx(getResources(),(int) getResources().getDimension(R.dimen.toolbar_height)/3);
                rootview.setLayoutParams(params);
            }else {
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) rootview.getLayoutParams();
                params.topMargin=0;
                rootview.setLayoutParams(params);
            }
        }
    }
    //动态调整WebView的大小
    public void setWebViewLayoutParams(int widthParams,int heightParams){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthParams,heightParams);
        mWebView.setLayoutParams(layoutParams);
    }


    protected StateLayout mStateLayout;
    /**
     * Inflates the four status views into the StateLayout and wires reload on the two error views.
     * It starts in the content state so the page is visible before any show* call.
     */
    private void initStateLayout() {
        mStateLayout = (StateLayout) findViewById(R.id.web_view_state);

        LayoutInflater inflater = LayoutInflater.from(mStateLayout.getContext());
        View emptyView = inflater.inflate(R.layout.status_nodata_layout, mStateLayout, false);
        View errorView = inflater.inflate(R.layout.status_loading_failed_layout, mStateLayout, false);
        View networkErrorView = inflater.inflate(R.layout.status_no_network_layout, mStateLayout, false);
        View loadingView = inflater.inflate(R.layout.status_loading_layout, mStateLayout, false);

        // Reloads the current page first, then tells the optional listener. A null listener just
        // means reload with no notification.
        View.OnClickListener reloadListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                if(onWebReloadListener!=null){
                    onWebReloadListener.onReload(UIWebView.this);
                }
            }
        };

        /**
         * 加载失败 重新刷新点位置
         */
        errorView.findViewById(R.id.reload_loading_failed_tv).setOnClickListener(reloadListener);
        networkErrorView.findViewById(R.id.reload_network_error_tv).setOnClickListener(reloadListener);

        mStateLayout.setEmptyView(emptyView)
                .setErrorView(errorView)
                .setNetworkErrorView(networkErrorView)
                .setLoadingView(loadingView);

        /**
         * 初始化展示原生布局
         */
        mStateLayout.initWithState(StateLayout.STATE_CONTENT);
    }
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }
    public BridgeWebView getWebView() {
        return mWebView;
    }

    public void clearHistory() {
        Logging.i("Mytag", "清理 历史列表");
        mWebView.clearHistory();
    }

    /**
     * This goes to the inner WebView, not to this layout, and replaces the back-navigation
     * listener set in init.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        mWebView.setOnKeyListener(onKeyListener);
    }
    /**
     * loadJs uses this to choose between running at once and running after a one-second delay.
     * Only the single-argument loadUrl resets it to false.
     */
    public boolean pageIsFinish;
    public void loadUrl(String url) {
        pageIsFinish= false;
        loadUrl(url, null);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loadUrl(url, additionalHttpHeaders, null);
    }

    /**
     * 解析自己封装
     * @param url
     * @param additionalHttpHeaders
     * @param returnCallback
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, final CallBackFunction returnCallback) {
        if (TextUtils.isEmpty(url)){
            showErrorView();
        }else {
            mWebView.loadUrl(url, additionalHttpHeaders, returnCallback);
        }
    }

    public void reLoad() {
        mWebView.reload();
    }

    public void setWebViewClient(CustomWebViewClient webViewClient) {
        mWebView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        mWebView.setWebChromeClient(webChromeClient);
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mWebView.setDefaultHandler(handler);
    }

    public void send(String data) {
        mWebView.send(data);
    }

    public void send(String data, CallBackFunction responseCallback) {
        mWebView.send(data, responseCallback);
    }

    /**
     * js 注入
     */
    @SuppressLint({"@JavascriptInterface", "JavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    /**
     * 注册  自定义Js
     */
    public void registerHandler(final String handlerName, final JsHandler handler) {
        mWebView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (handler != null) {
                    handler.OnHandler(handlerName, data, function);
                }
            }
        });
    }

    /**
     * 注册  自定义Js  多个js对象
     *
     * @param handlerNames
     * @param handler
     */
    public void registerHandlers(final ArrayList<String> handlerNames, final JsHandler handler) {
        if (handler != null) {
            for (final String handlerName : handlerNames) {
                mWebView.registerHandler(handlerName, new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        handler.OnHandler(handlerName, data, function);
                    }
                });
            }
        }
    }

    /**
     * 回调Js
     *
     * @param handlerName
     * @param javaData
     * @param handler
     */
    public void callHandler(final String handlerName, final String javaData, final JavaCallHandler handler) {
        mWebView.callHandler(handlerName, javaData, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (handler != null) {
                    handler.OnHandler(handlerName, data);
                }
            }
        });
    }

    /**
     * Unlike the single-call overload, a null handler here sends nothing at all. Each map entry
     * becomes one call, and its key is reported with the response.
     */
    public void callHandler(Map<String, String> handlerInfos, JavaCallHandler handler) {
        if (handler != null) {
            for (Map.Entry<String, String> entry : handlerInfos.entrySet()) {
                mWebView.callHandler(entry.getKey(), entry.getValue(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        handler.OnHandler(entry.getKey(), data);
                    }
                });
            }
        }
    }

    /**
     * Set before the WebView is destroyed, so runnables that are already posted see it and skip
     * loadUrl.
     */
    private boolean isDestroyed = false;
    /**
     * Runnables posted with postDelayed that fire later check isDestroyed and return without
     * touching the destroyed WebView.
     */
    public void destroy() {
        isDestroyed = true;
        mWebView.destroy();
    }

    public void onResume(){
        mWebView.onResume();
    }
    public void onPause(){
        mWebView.onPause();
    }

    public static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void loadJs(final String funtionName, final String date) {
        if (pageIsFinish){
            Log.e("TagXiong", "页面完成加载js");
            mWebView.loadUrl("javascript:" + funtionName + "('" + escapeJsString(date) + "')");
        }else {
            Log.e("TagXiong", "页面未完成 延时加载");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) {
                        return;
                    }
                    mWebView.loadUrl("javascript:" + funtionName + "('" + escapeJsString(date) + "')");
                }
            },1000);
        }
    }

    /**
     * Both branches leave the newest call at index 0, and the two lists grow together so indexes
     * stay paired. Duplicate names are kept.
     */
    public void addJsLoop(String funtionName, String date){
        if (mJsNameLoop.size() == 0) {
            mJsNameLoop.add(funtionName);
            mJsDateLoop.add(date);
        }else {
            mJsNameLoop.add(0, funtionName);
            mJsDateLoop.add(0,date);
        }
    }

    /**
     * The scan keeps the last matching index, so with duplicates only that one pair goes; for
     * example names [b, a, b] minus b gives [b, a]. Nothing happens if no name matches.
     */
    public void removeJsLoop(String funtionName){
        int i=0;
        int j=-1;
        for (String s : mJsNameLoop) {
            if (s.equals(funtionName)){
                j=i;
            }
            i++;
        }
        if (j!=-1){
            mJsNameLoop.remove(j);
            mJsDateLoop.remove(j);
        }

    }
    public void setOnWebReloadListener(OnWebReloadListener onWebReloadListener){
        this.onWebReloadListener=onWebReloadListener;
    }

    /**
     * Parallel queues: a name and its argument share an index, and every change touches both
     * lists.
     */
    public ArrayList<String> mJsNameLoop = new ArrayList();
    public ArrayList<String> mJsDateLoop = new ArrayList();
    //执行所有待执行的 js，然后清空
    public void runLoopJs(){
        if (mJsDateLoop.size() != 0){
            for (int i =0;i<mJsDateLoop.size();i++){
                mWebView.loadUrl("javascript:" + mJsNameLoop.get(i) + "('" + escapeJsString(mJsDateLoop.get(i)) + "')");
            }
            mJsNameLoop.clear();
            mJsDateLoop.clear();
        }
    }
    /**
     * Switches after 250 ms, so a show* call made in the meantime is overridden when this fires.
     */
    public void showContentView(){
        Logging.i("WebView","showContentView");
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_CONTENT);
                contentView.setVisibility(VISIBLE);
                stateView.setVisibility(GONE);
            }
        },250);
    }

    /**
     * The toast appears at once, while the state change runs 250 ms later through this view's own
     * queue rather than the StateLayout's.
     */
    public void showErrorView(){
        Logging.i("WebView","showErrorview");
        ToastUtils.showShortToast(getContext(),"别紧张，试试重新刷新页面");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_ERROR);
                stateView.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
            }
        },250);

    }
    public void showNetworkErrorView(){
        Logging.i("WebView","showNetworkErrorView");
        ToastUtils.showShortToast(getContext(),"网络好像出了问题");
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_NETWORK_ERROR);
                stateView.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
            }
        },250);

    }

    /**
     * Applied at once with no delay, so a pending delayed show* call will still override it.
     */
    public void showLoadingView(){
        Logging.i("WebView","showLoadingView");
        stateView.setVisibility(VISIBLE);
        mStateLayout.setState(StateLayout.STATE_LOADING);
        contentView.setVisibility(GONE);
    }

    /**
     * Shows the no-data view after 250 ms and hides the page.
     */
    public void showEmptyView(){
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_EMPTY);
                stateView.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
            }
        },250);

    }

    /**
     * Builds, for example, javascript:window.interface('open','1') from open and [1]. A null or
     * empty list gives javascript:window.interface('open'). Each argument is escaped, and the load
     * waits 200 ms whatever pageIsFinish says.
     */
    public void loadMLJs(String funtionName, ArrayList<String> params){
        StringBuffer url = new StringBuffer();
        url.append("javascript:window.interface('"+escapeJsString(funtionName)+"'");
         if (params != null && params.size() != 0){
             for (String str : params){
                 url.append(",");
                 url.append("'"+escapeJsString(str)+"'");
             }
             url.append(")");
         }else {
             url.append(")");
         }
        Log.i("Mytag",url.toString());
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                mWebView.loadUrl(url.toString());
            }
        },200);
    }
    /**
     * Expects page script to see an object named android whose natvieCallBack returns a JSON array
     * string. apply then spreads that array as the arguments to window.interface.
     */
    public void loadMLJs(){
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                mWebView.loadUrl("javascript:window.interface.apply(null, JSON.parse(window.android.natvieCallBack()))");
            }
        },200);
    }

    /**
     * Optional. The reload listener in initStateLayout checks it for null before calling it.
     */
    private OnWebReloadListener onWebReloadListener;

    /**
     * Called after a reload has been started from the error or network-error view, with this
     * UIWebView as the argument.
     */
    public interface OnWebReloadListener{
        public void onReload(UIWebView uiWebView);
    }
}
