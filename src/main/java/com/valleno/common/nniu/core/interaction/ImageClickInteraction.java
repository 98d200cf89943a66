/*
 * Opens a full-screen picture browser for an image tapped in the web page, using the top Activity
 * rather than the context passed in. The browser gets two URLs: the tapped one, and a variant with
 * medium=2 replaced by medium=. Any failure, including a missing img_url, is logged together with
 * the raw payload.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.imageloader.photoview.PictureBrowse;

import org.json.JSONObject;

public class ImageClickInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.IMG_CLICK;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String imgUrl = jsonObject.getString("img_url");
            // No thumbnail view is given and animation is turned off, so the browser opens without
            // a transition from the page image.
            PictureBrowse.newBuilder(ActivityManageUtil.getTopActivit())
                    .setThumbnailView(null)
                    .setOriginalUrl(assembleBigImagePathUrl(imgUrl), imgUrl)
                    .enabledAnimation(false)
                    .start();
        } catch (Exception e) {
            Log.e("ImageClickInteraction", "image click handling failed: " + result, e);
        }           
    }

    /**
     * String.replace swaps every medium=2, for example "a.jpg?medium=2" becomes "a.jpg?medium="; a
     * URL without it is returned unchanged.
     */
    @NonNull
    private String assembleBigImagePathUrl(String url) {
        Logging.d("BigImageTag", "---------  BigImageUrl    "+url.replace("medium=2","medium="));
        return url.replace("medium=2","medium=");
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
