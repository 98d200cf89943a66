/*
 * Lets a web page set the native toolbar's title, and its background colour unless the activity's
 * toolbar is transparent, both read from the call's JSON.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.graphics.Color;

import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.activity.WebActivity;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义H5标题栏
 */
public class ToolbarInteraction implements JsInteraction {
    
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.TOOL_BAR;
    }
    
    @Override
    public void onJsCallNative(Activity context, UIWebView me, String value, Object o) {
        try {
            JSONObject json = new JSONObject(value);
            // The context is cast to WebActivity here and to BaseAppActivity below, so the handler
            // assumes an activity that is both.
            if(!((WebActivity) context).toolBarTransparent){
                // Color.parseColor throws IllegalArgumentException for an unknown colour such as
                // "red1" and StringIndexOutOfBoundsException for an empty string. Both are caught,
                // so the title is still set; a valid value looks like "#FF0000".
                try {
                    ((BaseAppActivity) context).getToolBar().setBackgroundColor(Color.parseColor(json.getString("color")));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            ((BaseAppActivity) context).getToolBar().setTitle(json.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public Object getValueEntity(String json) {
        return null;
    }
}
