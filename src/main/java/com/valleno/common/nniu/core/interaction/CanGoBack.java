/*
 * Sets how the hardware back key behaves in the web view, based on the shared canBack flag in
 * CommonWebJsLogic as read at call time. The JS payload is ignored.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonWebJsLogic;

public class CanGoBack implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.CAN_GO_BACK;
    }

    @Override
    public void onJsCallNative(final Activity context, final UIWebView mUIWebView, String result, Object object) {
        if(CommonWebJsLogic.getInstance().canBack){
            // While this listener is set, back steps through the web view's history; once no
            // earlier page exists, the key is left unhandled and falls through to normal handling.
            mUIWebView.setOnKeyListener(new View.OnKeyListener(){
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Only the key-down event triggers goBack, so one press moves back one page.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mUIWebView.canGoBack()) {
                        mUIWebView.goBack(); // goBack()表示返回WebView的上一页面
                        handled = true;
                    } 
                    return handled;
                }
            });
        }else{
            // Clearing the listener gives the back key its default handling again.
            mUIWebView.setOnKeyListener(null);
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }
}
