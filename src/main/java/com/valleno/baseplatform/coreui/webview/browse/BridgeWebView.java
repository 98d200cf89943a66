/*
 * Runs a two-way message bridge between native code and the loaded page. Native-to-page calls
 * become JSON messages, and their response callbacks wait in mResponseCallbacks under a generated
 * id until the page answers through response. Page-to-native calls arrive on NativeBridge and are
 * routed to a named or the default BridgeHandler, whose reply goes back with the caller's callback
 * id. Every bridge message into the page goes through dispatchToPage, which posts a javascript:
 * URL to the view's thread; NativeBridge also posts its work there, so handler lookup and callback
 * removal run on that thread.
 */
package com.valleno.baseplatform.coreui.webview.browse;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。
 * 页面调用原生：window.WebViewJavascriptBridgeNative.callNative(handlerName, data, callbackId)，
 * 由 registerHandler 注册的处理器（或 setDefaultHandler 的处理器）处理，回复通过
 * window.WebViewJavascriptBridge._handleResponse(callbackId, data) 送回页面。
 * 原生调用页面：callHandler/send 执行 window.WebViewJavascriptBridge._handleMessageFromNative(message)，
 * 页面用 WebViewJavascriptBridgeNative.response(callbackId, data) 回复。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Name of the page-side object that receives messages and responses.
     */
    private static final String JS_OBJECT = "WebViewJavascriptBridge";
    /**
     * Name under which NativeBridge is exposed to page scripts.
     */
    private static final String NATIVE_OBJECT = "WebViewJavascriptBridgeNative";

    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<>();
    /**
     * Pending native-to-page callbacks by callback id; each one is removed when its response
     * arrives, so it runs at most once.
     */
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private BridgeHandler mDefaultHandler;
    /**
     * Counter that goes into every generated callback id and grows by one per callback.
     */
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Scripts must be enabled for the page side of the bridge to run.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_OBJECT);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            // A null handler is ignored, so an existing registration cannot be cleared this way.
            mMessageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 加载页面；url 为 "javascript:" 脚本且给了 returnCallback 时，脚本的结果交给 returnCallback
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, final CallBackFunction returnCallback) {
        if (returnCallback != null && url.startsWith("javascript:")) {
            // evaluateJavascript takes plain script, so the scheme prefix is cut off; the callback
            // receives the result encoded as JSON.
            evaluateJavascript(url.substring("javascript:".length()), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    returnCallback.onCallBack(value);
                }
            });
        } else if (additionalHttpHeaders != null) {
            loadUrl(url, additionalHttpHeaders);
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // A null handler name leaves handlerName out of the message.
        callHandler(null, data, responseCallback);
    }

    /**
     * 调用页面注册的处理器 handlerName
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            message.put("data", data);
            if (callBack != null) {
                // The third callback, for example, gets "java_cb_3_" followed by the current
                // milliseconds.
                String callbackId = "java_cb_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                mResponseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        // The message is serialized and then quoted, so the page function receives it as a single
        // string literal.
        dispatchToPage("_handleMessageFromNative", JSONObject.quote(message.toString()));
    }

    private void dispatchToPage(final String function, final String args) {
        // Posting moves the load onto the view's thread, because callers such as handler replies
        // may run on any thread.
        post(new Runnable() {
            @Override
            public void run() {
                // A javascript: URL is percent-decoded, so '%' in the quoted args goes as \u0025.
                loadUrl("javascript:window." + JS_OBJECT + " && window." + JS_OBJECT + "." + function + "(" + args.replace("%", "\\u0025") + ");");
            }
        });
    }

    /**
     * 页面可调用的原生对象
     */
    private class NativeBridge {

        @JavascriptInterface
        public void callNative(final String handlerName, final String data, final String callbackId) {
            // JavaScript-interface methods are called on a WebView background thread, so the work
            // is posted to the view's thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // An empty name goes straight to the default handler, and an unknown name
                    // falls back to it too; with no default handler the call is dropped without
                    // any reply.
                    BridgeHandler handler = TextUtils.isEmpty(handlerName) ? mDefaultHandler : mMessageHandlers.get(handlerName);
                    if (handler == null) {
                        handler = mDefaultHandler;
                    }
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            // Without a callback id the page expects no answer, so the reply is
                            // discarded; a null reply is sent as the string "null".
                            if (!TextUtils.isEmpty(callbackId)) {
                                dispatchToPage("_handleResponse", JSONObject.quote(callbackId) + "," + JSONObject.quote(String.valueOf(responseData)));
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Uses remove rather than get, so a second response with the same id finds
                    // nothing and is ignored.
                    CallBackFunction function = mResponseCallbacks.remove(callbackId);
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
