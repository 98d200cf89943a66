/*
 * Handles the stock-detail call from the web page. It reads the stock code from a nested logicData
 * JSON string, trims it, and wraps it in a RouterParamEntity. It then routes to the stock detail
 * screen with the entity serialized as the route's data.
 */
package com.valleno.baseplatform.coreui.webview.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.webview.BaseJsInteractionConstants;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转个股详情
 */
public class GoStockDetialInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return BaseJsInteractionConstants.GO_STOCK_DETAIL;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            RouterParamEntity routerParamEntity = new RouterParamEntity();
            // logicData holds a JSON object stored as a string, so it is parsed a second time; a
            // missing key or bad inner JSON ends in the catch with no navigation.
            JSONObject logicJson=new JSONObject(jsonObject.getString("logicData"));
            // Only the first six characters of stockCode are kept, e.g. "123456XY" becomes
            // "123456". A shorter code is kept whole.
            String stockCode = logicJson.getString("stockCode");
            String code = stockCode.substring(0, Math.min(6, stockCode.length()));
            routerParamEntity.setData(code);
            Logging.i("Mytag","跳转个股详情  "+code);
            // The entity travels as a serialized string rather than a Bundle, and routing uses
            // Utils.getContext() instead of the passed Activity.
            URLRouter.from(Utils.getContext()).jump("ihayner://stockdetail:11001",ParseJackson.parseObjectToLightString(routerParamEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getValueEntity(String value) {
        return null;
    }
}
