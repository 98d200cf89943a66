/*
 * Shows a confirm popup for a phone number sent by the web page and dials it only when the user
 * taps the right button. Title and phone are read separately from the JSON payload, so a missing
 * key leaves that text empty while the popup still shows.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneInteraction implements JsInteraction {

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.CALL_PHONE;
    }

    @Override
    public void onJsCallNative(final Activity context, UIWebView mUIWebView, String result, Object object) {
        String phone = "";
        String title = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                title = jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject != null) {
            try {
                phone = jsonObject.getString("phone");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The number is shown as the popup's body text and the title is set separately below; the
        // left button only dismisses.
        final LeftIconDialogPopUpWindow dialogPopupWindow = new LeftIconDialogPopUpWindow(context);
        dialogPopupWindow.content(phone);
        // A final copy is needed because the anonymous listener can only capture effectively final
        // variables, and phone is reassigned above.
        final String finalPhone = phone;
        dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
                dialogPopupWindow.dismiss();
            }

            @Override
            public void onRightClick() {
                // The popup is dismissed before dialing; with an empty phone, PhoneUtils.dial
                // still receives the empty string.
                dialogPopupWindow.dismiss();
                PhoneUtils.dial(context, finalPhone);
            }
        }).title(title);
        dialogPopupWindow.showPopupWindow();
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
