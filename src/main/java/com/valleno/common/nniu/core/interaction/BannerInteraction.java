/*
 * Turns a banner payload from the web page into a BannerData object and hands it to
 * ImageSwitcherLogic to open the matching screen. The JSON must hold a nested bannerdata object; a
 * malformed payload or a missing key is caught and logged, and then no navigation happens.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.BANNER;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject webBannerJson = json.getJSONObject("bannerdata");
            Logging.i("BannerInteraction","webBannerJson : "+webBannerJson);
            // The nested object is turned back into text so the Jackson helper can map it onto
            // BannerData fields.
            BannerData bannerData = ParseJackson.parseStringToObject(webBannerJson.toString(), BannerData.class);
            ImageSwitcherLogic.gotoTargetActivity(context,bannerData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
