/*
 * Shows a popup with a text field and two buttons, and reports the user's choice through
 * InputOnClick. The constructor wires both buttons after the base popup is built. Confirm hands
 * the field's current text to the listener. Back either calls the listener or, when none is set,
 * closes the popup itself.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.common.nniu.R;

public class InputPopuWindow extends BasePopupWindow {
    Button mConfirm, mBack;
    EditText intpuMsg;

    InputOnClick mClick;

    public InputPopuWindow(Activity context) {
        super(context);
        // Runs after super(context) returns, because the view lookups go through the base class's
        // findViewById.
        initview();
    }

    private void initview() {
        intpuMsg = (EditText) findViewById(R.id.input_msg);
        mConfirm = (Button) findViewById(R.id.input_confirm);
        mBack = (Button) findViewById(R.id.input_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.back();
                } else
                    dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a confirm click does nothing here.
                if (mClick != null) {
                    mClick.confirm(intpuMsg.getText().toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes back fall back to plain dismiss.
     */
    public void setOnClick(InputOnClick inputOnClick) {
        this.mClick = inputOnClick;
    }

    public interface InputOnClick {
        public void confirm(String msg);

        public void back();
    }

    @Override
    public View onCreatePopupView() {

        return createPopupById(R.layout.popup_window_input);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.input_content_layout);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.input_content_layout);
    }
}
