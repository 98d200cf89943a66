/*
 * Bottom popup that wraps a GuLingWheelPicker with OK and cancel labels. Both constructors call
 * initVeiw after the base constructor. The second one also forwards a width and height to
 * BasePopupWindow. On OK, the picker's getCurrentMonth value is read at click time and passed to
 * the callback as an int.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.coreui.wheelpicker.GuLingWheelPicker;

/**
 * 滚轮选择股龄的弹窗,依据底部弹出方式.
 */
public class GuLingWheelPopupWindow extends BasePopupWindow {
    private GuLingWheelPicker mGuLingPicker;
    private UITextView mOKActionTV;
    private UITextView mCancelActionTV;

    public GuLingWheelPopupWindow(Activity context) {
        super(context);
        initVeiw();
    }

    private void initVeiw() {
        mGuLingPicker = (GuLingWheelPicker) findViewById(R.id.guling_picker);
        mOKActionTV = (UITextView) findViewById(R.id.guling_ok_action_tv);
        // The cancel label's id is guling_cansel as spelled in the layout.
        mCancelActionTV = (UITextView) findViewById(R.id.guling_cansel);
        mGuLingPicker.setMaximumWidthText("00");
    }

    /**
     * w and h go unchanged to the base constructor. The view setup is the same as in the
     * single-argument form.
     */
    public GuLingWheelPopupWindow(Activity context, int w, int h) {
        super(context, w, h);
        initVeiw();


    }

    /**
     * 设置选择股龄的点击监听
     */
    public void setWheelClickListener(final GuLingWheelCallback wheelCallback) {
        // A null callback leaves both labels without click handlers.
        if (wheelCallback != null) {
            mOKActionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is read when OK is tapped, so it reflects the wheel's position at
                    // that moment.
                    int guling = mGuLingPicker.getCurrentMonth();
                    wheelCallback.onOkClick(guling);
                }
            });

            mCancelActionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheelCallback.onCancelClick();
                }
            });
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.guling_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_guling);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.guling_layout);
    }

    /**
     * onOkClick receives the picker's getCurrentMonth value. onCancelClick carries no value.
     */
    public interface GuLingWheelCallback {
        void onOkClick(int guling);

        void onCancelClick();
    }
}
