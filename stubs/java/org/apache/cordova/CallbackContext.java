// Stand-in for the Cordova callback of one page call (org.apache.cordova): a result goes back to the page's cordova.callbackFromNative.
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final WebView webView;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void success(JSONObject message) {
        send(message.toString());
    }

    public void success() {
        send("null");
    }

    /**
     * Each call reaches the page; Cordova ignores results after the first unless the callback is
     * kept.
     */
    private void send(final String message) {
        final String js = "cordova.callbackFromNative('" + callbackId + "', true, " + message + ");";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
