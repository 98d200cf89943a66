/*
 * Shows or hides a toolbar button that lets the user pick the web page's body font size, and keeps
 * that choice in the cache. When isshow is "1", the button opens a ChangeTestPopupwindow. The
 * chosen progress is sent to the page through the changeBodyFontSize JS function and saved as
 * small, middle or big under TEXT_SIZE_KEY. The saved size is then reapplied to the page and to
 * the seek bar. When isshow is "0" the icon is cleared, and any other value changes nothing.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.coreui.popupwindow.impl.ChangeTestPopupwindow;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBodyFontSizeInteraction implements JsInteraction {

    /**
     * A new popup replaces this one on every call, so the toolbar listener always opens the popup
     * made by the latest call.
     */
    public ChangeTestPopupwindow changePop;

    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.CHANGE_BODY_FONT_SIZE;
    }

    @Override
    public void onJsCallNative(final Activity context, final UIWebView mUIWebView, String result, Object object) {

        changePop = new ChangeTestPopupwindow(context);

        // The cast requires the hosting Activity to be a BaseAppActivity; any other Activity
        // throws ClassCastException here.
        UItoolBar mUIToolBar = ((BaseAppActivity) context).getToolBar();

        // Starts empty, so a parse failure matches neither branch below and leaves the toolbar
        // untouched.
        String isshow = "";
        JSONObject jsonObject2 = null;
        try {
            jsonObject2 = new JSONObject(result);
            isshow = jsonObject2.getString("isshow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isshow.equals("1")) {
            mUIToolBar.setRightIcon2(context.getResources().getDrawable(R.drawable.icon_textsize_change), 23, 18);
            mUIToolBar.setRightButtonOnClickLinster2(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePop.showPopupWindow();
                }
            });

            changePop.setOnSureChangTextSizeListener(new ChangeTestPopupwindow.SureChangTextSizeListener() {
                @Override
                public void setChangeSize(int progress) {
                    // Only 0 and 50 are matched exactly; any other progress, for example 73, is
                    // treated as big and sends "100".
                    if (progress == 0) {
                        mUIWebView.loadJs("changeBodyFontSize", "1");
                        CacheFactory.getInstance().buildCanDataCaCheHelper().putStringBySP("TEXT_SIZE_KEY", "small");
                    } else if (progress == 50) {
                        mUIWebView.loadJs("changeBodyFontSize", "50");
                        CacheFactory.getInstance().buildCanDataCaCheHelper().putStringBySP("TEXT_SIZE_KEY", "middle");
                    } else {
                        mUIWebView.loadJs("changeBodyFontSize", "100");
                        CacheFactory.getInstance().buildCanDataCaCheHelper().putStringBySP("TEXT_SIZE_KEY", "big");
                    }
                }

                @Override
                public void cancelChange() {
                    changePop.dismiss();
                }
            });
            // Restores the previous choice. The cached word is passed to the page and to the seek
            // bar, then mapped to its numeric value and sent again; for example "middle" sends
            // "50".
            String chaceSize = CacheFactory.getInstance().buildCanDataCaCheHelper().getStringBySP("TEXT_SIZE_KEY");
            mUIWebView.loadJs("changeBodyFontSize", chaceSize);
            changePop.setSeekBarPostion(chaceSize);
            
            if(chaceSize.equals("small")){
                mUIWebView.loadJs("changeBodyFontSize", "1");
            }else if(chaceSize.equals("middle")){
                mUIWebView.loadJs("changeBodyFontSize", "50");
            }else if(chaceSize.equals("big")){
                mUIWebView.loadJs("changeBodyFontSize", "100");
            }

        } else if (isshow.equals("0")) {
            // A null icon removes the font-size button image.
            mUIToolBar.setRightIcon2(null, 18, 18);
        }
    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

}
