/*
 * Opens the native trading page for an account named by a web page, gated on sign-in through
 * SignInLogic. A signed-out user is routed to sign-in, and a signed-in user without a mobile
 * number to phone binding. Only a signed-in user with a mobile number reaches trade, which reads
 * user_id and company_id from the JSON and passes them to KwlTradeApiManager.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.controller.TradeLogic;
import com.brirovo.trade.interfaces.KwlTradeApiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易页初始化
 */
public class TradeInteraction implements JsInteraction {
    
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.TRADE;
    }
    
    @Override
    public void onJsCallNative(final Activity context, UIWebView me, final String value, Object ao) {
        // The raw JSON value is captured for the callback, because trade parses it only after the
        // sign-in and phone checks pass.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                if (TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().getMobile())) {//手机号不存在
                    URLRouter.from(context).jump("ihayner://bindphone:3203");
                } else {//手机号不空
                    trade(value, context);
                }
            }
            
            @Override
            public void onNotSignIn() {
                URLRouter.from(context).jump("ihayner://signin:3201");
            }
        });
    }
    
    /**
     * Each key is read on its own, so a missing one only leaves its variable empty; invalid JSON
     * leaves both empty and nothing opens.
     */
    private void trade(String json, Activity context) {
        String user_id = "";
        String company_id = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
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
                company_id = jsonObject.getString("company_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both IDs must be non-empty, and company_id must be a decimal integer string: "12"
        // becomes 12, while "12a" makes parseInt throw NumberFormatException, which leaves this
        // method.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(company_id)) {
            int c_id = Integer.parseInt(company_id);
            // The refresh flag on the TradeLogic singleton is set before the trade page opens.
            TradeLogic.getInstance().isRefresh = true;
            KwlTradeApiManager.getService().openTradeWeb(context, user_id, c_id);
        }
    }
    
    @Override
    public Object getValueEntity(String json) {
        return null;
    }
}
