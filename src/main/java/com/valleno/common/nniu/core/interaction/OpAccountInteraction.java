/*
 * Opens the trading SDK's account-opening page for a URL sent by the web page. user_id and url are
 * read separately, and the page opens only when both are non-empty; user_id is not otherwise used
 * here.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.brirovo.sdk.activity.KwlOpenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpAccountInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.OP_ACCOUNT;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, final String result, Object object) {
        String user_id = "";
        String url = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                user_id = jsonObject.getString("user_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject != null) {
            try {
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The URL is logged at error level, even when it is empty.
        Log.e("MyTag", url);
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(url)) {
            // The title, the toolbar drawables and two ARGB colours, opaque black and opaque
            // white, are passed in as fixed values.
            KwlOpenActivity.show(context, url, "手机开户", R.drawable.title_trade_bg, R.drawable.trade_back, R.drawable.trade_refresh, 0xff000000, 0xFFFFFFFF);
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
