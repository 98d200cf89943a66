/*
 * Handles the web page's bind-account request by running checks before it opens the trading web
 * flow. Inside the sign-in callback the checks run in order: a cached int flag, then whether the
 * signed-in user has a mobile number. Only after both pass are the user and company ids parsed
 * from the payload. Each failed check goes somewhere else instead: a dialog, the bind-phone
 * screen, or the sign-in screen.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.controller.TradeLogic;
import com.valleno.common.nniu.core.mvc.controller.TransactionLogic;
import com.brirovo.trade.interfaces.KwlTradeApiManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.BIND_ACCOUNT;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, final String result, Object object) {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                // A stored value of 0 under this key stops the flow and shows TransactionLogic's
                // dialog instead of binding.
                if (CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("trade_fengxian_key") == 0) {
                    TransactionLogic.getInstance().showTsDialog(context);
                    return;
                }
                // A user without a mobile number is sent to the bind-phone route, and no binding
                // happens in this call.
                if (TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().getMobile())) {
                    URLRouter.from(context).jump("ihayner://bindphone:3203");
                    return;
                }
                bindAccount(result, context);
            }

            @Override
            public void onNotSignIn() {
                URLRouter.from(context).jump("ihayner://signin:3201");
            }
        });
    }

    /**
     * Reads user_id and company_id separately, so a missing key leaves only that value empty, and
     * any empty value skips the trade call. Example: {"user_id":"u1","company_id":"12"} opens the
     * trade web for u1 with c_id 12.
     */
    private void bindAccount(String result, Activity context) {
        String user_id = "";
        String company_id = "";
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
                company_id = jsonObject.getString("company_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(company_id)) {
            // company_id must be a decimal integer string; a value such as "12a" throws
            // NumberFormatException here, and this method does not catch it.
            int c_id = Integer.parseInt(company_id);
            // Raises TradeLogic's isRefresh flag before the trade web is opened.
            TradeLogic.getInstance().isRefresh = true;
            KwlTradeApiManager.getService().openTradeWeb(context, user_id, c_id);
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
