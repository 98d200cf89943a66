/*
 * Handles the web page's back-to-finish call by closing the hosting Activity. The payload, the web
 * view and the extra object are ignored, and no value entity is ever parsed.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;

public class BackToFinishInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.BACK_TO_FINISH;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        // finish() closes the whole Activity, not only the current web page.
        context.finish();
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
