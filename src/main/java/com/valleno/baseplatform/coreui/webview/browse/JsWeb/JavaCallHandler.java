/*
 * Receives a named handler call with a string parameter, with no reply channel.
 */
package com.valleno.baseplatform.coreui.webview.browse.JsWeb;

/**
 * Java调用JS的方法的处理器
 */
public interface JavaCallHandler {

    void OnHandler(String handlerName, String parameter);
}
