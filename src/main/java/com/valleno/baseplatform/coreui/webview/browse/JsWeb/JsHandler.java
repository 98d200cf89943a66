/*
 * Receives a named handler call with a string parameter plus a CallBackFunction for replying.
 */
package com.valleno.baseplatform.coreui.webview.browse.JsWeb;

import com.valleno.baseplatform.coreui.webview.browse.CallBackFunction;

public interface JsHandler {

    void OnHandler(String handlerName, String parameter,CallBackFunction function);
}
