/*
 * Starts a native payment from a web page request. It picks the PayLogic call by
 * messageBody.paymethod and records the choice in PayWebLogic. Method "1" passes the prepay string
 * to wxpay and "2" passes it to alipayUrl; any other value starts no payment, and a missing key is
 * caught and logged.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.PayWebLogic;
import com.valleno.pay.mvc.controller.PayLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayInfoInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.GET_PAY_INFO;
    }

    @Override
    public void onJsCallNative(final Activity context, final UIWebView mUIWebView, String result, Object object) {
        try {
            JSONObject webData = new JSONObject(result);
            JSONObject data = webData.getJSONObject("messageBody");
            if(data.getString("paymethod").equals("1")){
                // lastPay and lastData are stored before the pay call, so the PayWebLogic
                // singleton holds the last method (1 or 2) and its prepay data.
                PayWebLogic.getInstance().lastPay = 1;
                PayWebLogic.getInstance().lastData = data.getString("prepay");
                PayLogic.getInstance().wxpay(data.getString("prepay"));
            }else if(data.getString("paymethod").equals("2")){
                PayWebLogic.getInstance().lastPay = 2;
                PayWebLogic.getInstance().lastData = data.getString("prepay");
                PayLogic.getInstance().alipayUrl(data.getString("prepay"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
