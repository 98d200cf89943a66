/*
 * Bottom popup with two option labels and a cancel label. setUp and setDown change the option
 * texts. setClickListener wires all three labels, and each option handler reads its label's text
 * at click time, so the listener receives whatever text is showing when the user taps.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.R;

/**
 * 底部双选项弹窗.
 */
public class ButtomDoublePopupWindow extends BasePopupWindow {

    private UITextView mUp;
    private UITextView mDown;
    private UITextView mCancel;

    public ButtomDoublePopupWindow(Activity context) {
        super(context);
        initView();
    }

    private void initView() {
        mUp = (UITextView) findViewById(R.id.buttom_double_up);
        mDown = (UITextView) findViewById(R.id.buttom_double_down);

        // The cancel label is looked up by the id buttom_double_cancle as spelled in the layout.
        mCancel = (UITextView) findViewById(R.id.buttom_double_cancle);


    }

    /**
     * A null listener leaves all three labels without click handlers.
     */
    public void setClickListener(final ButtomDoubleClickListener listener) {
        if (listener != null) {
            mUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time, not at wiring time, so a setUp call made
                    // after setClickListener is still reflected.
                    String s = mUp.getText().toString();
                    listener.onOkClickUp(s);
                }
            });

            mDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = mDown.getText().toString();
                    listener.onOkClickDown(s);
                }
            });

            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick();
                }
            });

        }
    }

    /**
     * Can be called before or after setClickListener, because the handler does not keep a copy of
     * the text.
     */
    public void setUp(String Up) {
        mUp.setText(Up);
    }

    /**
     * The parameter shadows the field of the same name, so the field has to be reached through
     * this.
     */
    public void setDown(String mDown) {
        this.mDown.setText(mDown);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.buttom_double_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_double_buttom);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.buttom_double_layout);
    }

    /**
     * onOkClickUp and onOkClickDown each receive the current text of their own label.
     * onCancelClick carries no value.
     */
    public interface ButtomDoubleClickListener {
        void onOkClickUp(String str);

        void onOkClickDown(String str);

        void onCancelClick();
    }
}
