/*
 * Sends string data to the page, optionally with a CallBackFunction for its response.
 */
package com.valleno.baseplatform.coreui.webview.browse;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
