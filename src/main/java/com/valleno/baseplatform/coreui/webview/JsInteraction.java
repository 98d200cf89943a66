package com.valleno.baseplatform.coreui.webview;

import android.app.Activity;

/**
 * @Description: (js交互接口)
 * @Use: java代码与js交互方法抽象接口
 */
public interface JsInteraction<T> {
    /** 
    * @Description: (js调用android通知标示) 
    * @ReturnContract: 通知标示 
    */
    public String getJsCallNativeTag();

    /**
     * @param json: 与js交互转换成objecy对象.
     * @Description: (转换实体)
     */
    T getValueEntity(String json) ;

    /**
     * @param activity
     * @param webView
     * @param value:    json格式字符串
     * @param t:        总体格式中含有参数实体
     */
    void onJsCallNative(Activity activity, UIWebView webView, String value, T t);
}
