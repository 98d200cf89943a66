/*
 * Handles the continue-pay call from the web page. It parses a JSON value for a product type and
 * id and packs them into a Bundle marked as continue-pay (flag 1). It routes to sign-in when no
 * token is cached, or to the pay screen otherwise.
 */
package com.valleno.baseplatform.coreui.webview.interaction;

import android.app.Activity;
import android.os.Bundle;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.webview.BaseJsInteractionConstants;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继续支付
 */
public class ContinuePayInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return BaseJsInteractionConstants.CONTINUE_PAY;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        int type;
        String id;

        try {
            JSONObject jsonObject = new JSONObject(value);

            Logging.i("Mytag", "WebJsLogic-->pushEvent:continuepay");
            // getInt and getString throw JSONException on a missing or mistyped key, so if either
            // field is missing, no navigation happens.
            type = jsonObject.getInt("type");
            id = jsonObject.getString("id");
            Bundle bundle = new Bundle();
            bundle.putString("pay_product_id_key", id);
            bundle.putInt("pay_product_type_key", type);
            bundle.putInt("is_continue_pay_key", 1);
            // A null cached token is treated as signed out, and the same bundle is passed to the
            // sign-in route.
            Object token = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", Object.class);
            if (null == token) {

                URLRouter.from(Utils.getContext()).
                        params(bundle).
                        jump("ihayner://signin:3201");
            } else {
                // Started from the top activity rather than the passed context, with no request
                // code.
                UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009", bundle);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getValueEntity(String value) {
        return null;
    }
}
