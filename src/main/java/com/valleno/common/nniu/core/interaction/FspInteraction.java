/*
 * Reads a product id and a risk score from the web page, then shows FspLogic's popup. The popup's
 * start button fetches signing parameters and launches FspHelper's flow with them. Both keys must
 * parse, or the method returns without showing anything. A failure while fetching the parameters
 * is shown as a toast and the flow does not start.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ml.fsp.enterfps.FspHelper;

public class FspInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.FSP;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        String product_id = "";
        String risk_score = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            product_id = jsonObject.getString("product_id");
            risk_score = jsonObject.getString("risk_score");
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here keeps the popup from opening with empty product or risk values.
            return;
        }

        // Final copies let the nested listeners capture the parsed values.
        final String finalProduct_id = product_id;
        final String finalRisk_score = risk_score;
        // The signing parameters are fetched only when the start button is tapped, not when the
        // popup opens.
        FspLogic.getInstacne().getFspWindow(context).setFspStartClickListener(
                new FspPoupouWindow.OnFspPoupuWindowClickListener() {
                    @Override
                    public void onClick(View v) {
                        FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                            @Override
                            public void onGetFspParamsListner(String signCode, int timeStamp, String businessOrderId, String appid) {
                                // The integer timestamp is passed as a decimal string, for example
                                // 12345 becomes "12345".
                                FspHelper.startFps(context, signCode, appid, businessOrderId, timeStamp + "", finalProduct_id, finalRisk_score);
                            }

                            @Override
                            public void onErro(String msg) {
                                ToastUtils.showToastByTime(context, msg);
                            }
                        });
                    }
                });

        FspLogic.getInstacne().getFspWindow(context).showPopupWindow();
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
