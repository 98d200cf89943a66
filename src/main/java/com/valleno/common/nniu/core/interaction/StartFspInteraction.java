/*
 * Starts an Fsp flow from a web page. The call's JSON is kept while FspLogic.getFspParams fetches
 * signing parameters through a callback. On success, FspHelper.startFps receives those parameters
 * plus productId and riskScore from the page's JSON, launched from the current top activity.
 * Failures show as toasts.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ml.fsp.enterfps.FspHelper;

public class StartFspInteraction implements JsInteraction {
	@Override
	public String getJsCallNativeTag() {
		return JsInteractionConstants.START_FSP;
	}

	@Override
	public void onJsCallNative(final Activity context, UIWebView me, String value, Object o) {
		// If value is not valid JSON, the exception is only printed; no parameters are requested
		// and the user sees nothing.
		try {
			final JSONObject jsonObject = new JSONObject(value);
			FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
				@Override
				public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
					try {
						// The int timestamp becomes a string by concatenation, e.g. 1700 becomes
						// "1700". A missing productId or riskScore shows the JSON exception
						// message as a toast.
						FspHelper.startFps(ActivityManageUtil.getTopActivit(), sign, access_key, uiid, timestamp + "", jsonObject.getString("productId"), jsonObject.getString("riskScore"));
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.showToastByTime(context, e.getMessage());
					}
				}

				@Override
				public void onErro(String code) {
					// The error code itself is the toast text.
					ToastUtils.showToastByTime(context, code);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object getValueEntity(String json) {
		// No entity is built; onJsCallNative parses the raw value string itself.
		return null;
	}
}
