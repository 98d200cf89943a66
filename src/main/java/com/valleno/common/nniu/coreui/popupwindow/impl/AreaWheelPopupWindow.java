/*
 * Bottom popup that holds a WheelAreaPicker with OK and cancel labels. The base class builds the
 * popup_window_area_layout content through onCreatePopupView, and the constructor then looks up
 * the three views by id. setWheelClickListener wires both labels. On OK, it reads the picker's
 * current province, city and area at click time and passes them to the callback as strings.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.wheelpicker.widgets.WheelAreaPicker;
import com.valleno.common.nniu.R;

/**
 * 滚轮选择地区的弹窗,依据底部弹出方式.
 */
public class AreaWheelPopupWindow extends BasePopupWindow {
    private WheelAreaPicker mAreaPicker;
    private UITextView mOKActionTV;
    private UITextView mCancelActionTV;

    public AreaWheelPopupWindow(Activity context) {
        super(context);

        // These ids must exist in the layout. A missing one leaves its field null, and
        // setWheelClickListener would then fail with a NullPointerException.
        mAreaPicker = (WheelAreaPicker) findViewById(R.id.area_picker);
        mOKActionTV = (UITextView) findViewById(R.id.area_ok_action_tv);
        mCancelActionTV = (UITextView) findViewById(R.id.area_cancel_action_tv);
    }

    /**
     * 设置选择的地区的点击监听
     */
    public void setWheelClickListener(final WheelCallback wheelCallback) {
        // A null callback attaches nothing, so any listeners already set on the labels stay in
        // place.
        if (wheelCallback != null) {
            mOKActionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String.valueOf turns a null object from the picker into the text "null"
                    // rather than passing null on.
                    String left = String.valueOf(mAreaPicker.getProvince());
                    String center = String.valueOf(mAreaPicker.getCity());
                    String right = String.valueOf(mAreaPicker.getArea());

                    wheelCallback.onOkClick(left, center, right);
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
        // Uses the same show-animation arguments as the other bottom popups in this package.
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.area_picker_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_area_layout);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.area_picker_layout);
    }

    /**
     * The OK arguments arrive in picker order: province as left, city as center, area as right.
     */
    public interface WheelCallback {
        void onOkClick(String left, String center, String right);

        void onCancelClick();
    }
}
