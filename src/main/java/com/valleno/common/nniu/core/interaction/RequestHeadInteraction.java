/*
 * Answers a web page's request for the app's request-header data. It collects device, app, network
 * and user details into a HeadKey, serializes that to JSON and encrypts the string with DesUtil.
 * It then wraps the ciphertext as "headEvents" together with the plain "userId" in a JSON object
 * and returns it through loadJs under the same tag. Any exception along the way is printed, and
 * the page then gets no reply.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.util.Log;

import com.valleno.baseplatform.core.network.model.HeadKey;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.ChannelUtil;
import com.valleno.baseplatform.core.util.DesUtil;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;

import java.util.HashMap;

public class RequestHeadInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.REQUEST_HEAD;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        try {
            String userAgent = "Northwind";
            // The Android ID fills both the idfa and imei fields of the header.
            String deviceToken = DeviceUtils.getAndroidID(Utils.getContext());
            String appVersion = CheckUpdate.getVersionName(Utils.getContext());
            String mobileType = "Android";
            String channel = ChannelUtil.getChannelName(Utils.getContext());
            String osVersion = "Android_" + DeviceUtils.getSDKVersion();
            String manufacturer = "Android_" + DeviceUtils.getManufacturer();
            String netEnvType;
            // Only two values are reported: "WI-FI" when getWifiEnabled is true, otherwise "4G"
            // whatever the actual connection is.
            if (NetworkUtils.getWifiEnabled(Utils.getContext())) {
                netEnvType = "WI-FI";
            } else {
                netEnvType = "4G";
            }
            String ip = NetworkUtils.getIPAddress(true);

            // Falls back to an empty string when no user id is cached, so signed-out calls send an
            // empty userId.
            String user_id = SharedPreferencesHelper.getInstance(Utils.getContext()).getString("user_cache_id_key", "");

            HeadKey headKey = new HeadKey();
            headKey.setAgent(userAgent);
            headKey.setIdfa(deviceToken);
            headKey.setImei(deviceToken);
            headKey.setAppVersion(appVersion);
            headKey.setMobileType(mobileType);
            headKey.setChannel(channel);
            headKey.setOsVersion(osVersion);
            headKey.setManufacturer(manufacturer);
            headKey.setNetEnvType(netEnvType);
            headKey.setIp(ip);
            headKey.setUserId(user_id);
            String headValue = ParseJackson.parseObjectToLightString(headKey);
            // Only the serialized HeadKey is encrypted; the user id is added in plain form
            // alongside it below.
            String rquestHead = DesUtil.encrypt(headValue, "YOUR_DES_KEY");

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("headEvents", rquestHead);
            map.put("userId", user_id);
            String jsonHead = ParseJackson.pareKeyValueToJson(map);
            Log.e("TagMorgan", "请求头给web" + jsonHead);

            Log.e("TagMorgan", "给h5提供的回调" + value);
            // The regex "\\\n" matches a newline character, so all line breaks, including any
            // inside the encrypted text, are removed before the JSON is passed to the script as
            // one argument.
            mUIWebView.loadJs(getJsCallNativeTag(), jsonHead.replaceAll("\\\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }
}
