/*
 * Turns a router request from the web page into a native navigation jump. The payload carries a
 * router string that is itself JSON with host and param. A host containing 10060 is a live-room
 * jump: room id, service id, default param and show index are pulled from nested JSON and rebuilt
 * into a homelive URL by setLiveRouterParams. Any other host is jumped to directly, with param
 * wrapped in a RouterParamEntity. Both jumps use the context from Utils, not the calling Activity.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class GoRouterInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.GO_ROUTER;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        // Declared outside the try so that the catch block can still open the live room when the
        // ids were read before a later key failed.
        String roomId = null, serviceId = null, defParam = null;  //跳转直播间所需
        try {
            JSONObject json = new JSONObject(result);
            String router = json.getString("router");
            JSONObject jsonObject1 = new JSONObject(router);
            String host = jsonObject1.getString("host");
            // This is a substring match, so any host containing 10060 takes the live branch.
            if (host.contains("10060")) {
                // param and its data field arrive as JSON encoded in strings, so each level is
                // parsed again from text.
                JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("param"));
                JSONObject jsonObject3 = new JSONObject(jsonObject2.getString("data"));
                roomId = jsonObject3.getString("roomId");
                serviceId = jsonObject3.getString("serviceId");
                defParam = jsonObject2.getString("defaultParam");
                // showIndex arrives as a string; a non-numeric value throws NumberFormatException,
                // which the JSONException handler below does not catch.
                int showIndex = Integer.parseInt(jsonObject2.getString("showIndex"));
                setLiveRouterParams(roomId, serviceId, showIndex, defParam);
            } else {
                String param = jsonObject1.getString("param");
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(param));
                // The host is joined directly to "param=" and the serialised entity; no separator
                // is added between them here.
                String url = host + "param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
                URLRouter.from(Utils.getContext()).jump(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logging.i("Mytag", "goToActivityAction解析异常：" + e.getMessage());
            // If parsing failed after both ids were read, for example on a missing defaultParam or
            // showIndex, the live room still opens with show index 0 and whatever defParam was
            // read, possibly null.
            if (roomId != null && serviceId != null) {
                setLiveRouterParams(roomId, serviceId, 0, defParam);
            }
        }
    }

    /**
     * Builds the live-room URL. The live fields go into a LiveRouterParamJsonEntity, which is
     * serialised as the data field, and defParam is set as the entity's default param.
     */
    private void setLiveRouterParams(String roomId, String serviceId, int showIndex, String defParam) {
        LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity();
        // Empty ids are left unset on the entity rather than stored as empty strings.
        if (!TextUtils.isEmpty(roomId)) {
            paramJsonEntity.setRoomId(roomId);
        }
        if (!TextUtils.isEmpty(serviceId)) {
            paramJsonEntity.setServiceId(serviceId);
        }
        paramJsonEntity.setShowIndex(showIndex);

        RouterParamEntity routerParamEntity = new RouterParamEntity();
        if (!TextUtils.isEmpty(defParam)) {
            routerParamEntity.setDefaultParam(defParam);
        }
        routerParamEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
        routerParamEntity.setDefaultParam(defParam);
        String url = "ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
        Logging.d("Mytag", "URL-->"+url);
        URLRouter.from(Utils.getContext()).jump(url);
    }


    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
