/*
 * Shows a centred popup from popup_window_nopermission whose button reports clicks through a
 * ButtomClickListener. showPopupWindow toggles it: a call while hidden shows it over the parent, a
 * call while shown dismisses it.
 */
package com.jalrovel.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;

public class NoPermissioinWindow extends PopupWindow {

    private UITextView mGoToSignin;

    public NoPermissioinWindow(Activity context) {
        super(context);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.popup_window_nopermission, null);
        SupportMultiScreensHelper.scale(mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mGoToSignin = (UITextView) mContentView.findViewById(R.id.buttom);
        // Focusable lets the popup receive key events.
        setFocusable(true);
        setOutsideTouchable(false);
        // The colour's alpha byte is 00, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00363636"));
        setBackgroundDrawable(dw);
    }


    /**
     * A null listener is ignored and leaves any earlier listener on the button in place.
     */
    public void setClickListener(final ButtomClickListener listener) {
        if (listener != null) {
            mGoToSignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick();
                }
            });
        }

    }


    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface ButtomClickListener {
        void onclick();
    }
}
