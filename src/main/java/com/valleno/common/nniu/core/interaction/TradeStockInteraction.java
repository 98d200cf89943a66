/*
 * Opens the native buy or sell screen for a stock named by a web page. The call's JSON supplies
 * stock_name, stock_code and buyorsell, and the buyorsell value chooses TransactionLogic's
 * buyStock or sellStock.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.TransactionLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入买入或者卖出界面
 */
public class TradeStockInteraction implements JsInteraction {

	@Override
	public String getJsCallNativeTag() {
		return JsInteractionConstants.TRADE_STOCK;
	}

	@Override
	public void onJsCallNative(Activity context, UIWebView me, String value,
			Object ao) {
		
		String stockName = "";
		String stockCode = "";
		String buyorsell = "";
		JSONObject jsonObject = null;
		// Each field is read in its own try, so invalid JSON or a missing key leaves that variable
		// empty instead of stopping the method.
		try {
			jsonObject = new JSONObject(value);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (jsonObject != null) {
			try {
				stockName = jsonObject.getString("stock_name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (jsonObject != null) {
			try {
				stockCode = jsonObject.getString("stock_code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (jsonObject != null) {
			try {
				buyorsell = jsonObject.getString("buyorsell");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// All three values must be non-empty; otherwise the method returns without feedback to the
		// page.
		if (TextUtils.isEmpty(stockName) || TextUtils.isEmpty(buyorsell) || TextUtils.isEmpty(stockCode)) {
			return;
		}
		// The match is exact and case-sensitive: "buy" buys and "sell" sells, while "Buy" or any
		// other value passes the empty check but does nothing.
		if ("buy".equals(buyorsell)) {
			TransactionLogic.getInstance().buyStock(stockName,stockCode, context);
		} else if ("sell".equals(buyorsell)) {
			TransactionLogic.getInstance().sellStock(stockName,stockCode,context);
		}
	}

	@Override
	public Object getValueEntity(String json) {
		// No entity is built; the raw value string is parsed in onJsCallNative instead.
		return null;
	}
}
