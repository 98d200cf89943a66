/*
 * Receives a string result to hand back to the page's JavaScript.
 */
package com.valleno.baseplatform.coreui.webview.browse;

/**
 * web安卓回调Js 方法
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
