/*
 * Plain PopupWindow that inflates popup_window_gotobind, scales it with SupportMultiScreensHelper
 * and sizes itself to wrap its content. It is focusable, is not outside-touchable and has a fully
 * transparent background. showPopupWindow toggles the window: it shows it centered when hidden and
 * dismisses it when already showing. The single button forwards taps to the listener.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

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
import com.valleno.common.nniu.R;

/**
 * "去登录"的弹窗.
 */
public class GotoSigninPopupWindow extends PopupWindow {

    private UITextView mGoToSignin;

    public GotoSigninPopupWindow(Activity context) {
        super(context);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.popup_window_gotobind, null);

        // Scaling runs on the inflated view before it becomes the content view.
        SupportMultiScreensHelper.scale(mContentView);

        this.setContentView(mContentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mGoToSignin = (UITextView) mContentView.findViewById(R.id.buttom);

        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // The alpha byte is 00, so the background drawable is fully transparent.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00363636"));
        this.setBackgroundDrawable(dw);
    }

    public void setClickListener(final ButtomClickListener listener) {
        // A null listener leaves the button without a handler. The button does not dismiss the
        // popup by itself.
        if (listener != null) {
            mGoToSignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick();
                }
            });

        }
    }

    /**
     * Calling this twice in a row shows the popup and then hides it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 居中显示popupwindow
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface ButtomClickListener {
        void onclick();
    }
}
