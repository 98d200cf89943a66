/*
 * Handles the to-pay call from the web page. It reads purchase fields from a JSON value and packs
 * them into a Bundle flagged as a new payment (continue-pay flag 0). It routes to sign-in when no
 * token is cached, or to the pay screen otherwise. Unlike the continue-pay path, every field here
 * is optional.
 */
package com.valleno.baseplatform.coreui.webview.interaction;

import android.app.Activity;
import android.os.Bundle;

import com.valleno.baseplatform.core.cache.CacheFactory;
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
 * 去支付
 */
public class ToPayInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return BaseJsInteractionConstants.TO_PAY;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        // Defaults used when a key is absent: an empty id and zero for every numeric field.
        String id = "";
        int num = 0;
        int serviceType = 0;
        int is_exclusive = 0;
        int type = 0;
        int timeType = 0;

        try {
            // Only an unparseable value reaches the outer catch and skips navigation.
            JSONObject jsonObject = new JSONObject(value);
            // Each key has its own try, so a missing or mistyped key only keeps its default; e.g.
            // {"id":"A1","type":2} sends id A1, type 2, and zeros for num, timeType, serviceType
            // and is_exclusive.
            try {
                id = jsonObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                type = jsonObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                num = jsonObject.getInt("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                timeType = jsonObject.getInt("timeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                serviceType = jsonObject.getInt("serviceType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                is_exclusive = jsonObject.getInt("is_exclusive");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            bundle.putString("pay_product_id_key", id);
            bundle.putInt("pay_product_type_key", type);
            bundle.putInt("is_continue_pay_key", 0);
            bundle.putInt("pay_skip_num_key", num);
            bundle.putInt("pay_skip_time_type_key", timeType);
            bundle.putInt("serviceType_key", serviceType);
            bundle.putInt("is_exclusive_key", is_exclusive);

            // A null cached token sends the user to sign-in, which receives the same bundle.
            Object token = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", Object.class);
            if (null == token) {
                URLRouter.from(Utils.getContext()).
                        params(bundle).
                        jump("ihayner://signin:3201");
            } else {
                // Unlike the continue-pay path, this start from the top activity passes request
                // code 104.
                UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009", bundle, 104);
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
