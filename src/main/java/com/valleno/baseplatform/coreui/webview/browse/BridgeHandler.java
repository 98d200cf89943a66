/*
 * Handles a string message from the web page and replies through a CallBackFunction.
 */
package com.valleno.baseplatform.coreui.webview.browse;

/**
 * web =================>接口
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
