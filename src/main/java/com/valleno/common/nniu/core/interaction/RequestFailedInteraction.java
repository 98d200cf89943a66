/*
 * Lets a web page report a failed load: calls tagged REQUEST_FAILED make the hosting UIWebView
 * show its network error view, and the value and object passed in are ignored.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;

/**
 * WebView加载失败调用
 */
public class RequestFailedInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.REQUEST_FAILED;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        mUIWebView.showNetworkErrorView();
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }
}
