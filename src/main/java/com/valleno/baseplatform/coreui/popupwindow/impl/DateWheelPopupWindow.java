/*
 * A popup with a WheelDatePicker and OK and Cancel text buttons, built from
 * popupwindow_wheel_layout. Callers register a WheelCallback. When OK is clicked, the callback
 * receives the picker's current year, month and day as strings.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.wheelpicker.widgets.WheelDatePicker;

/**
 *  时间选择
 */
public class DateWheelPopupWindow extends BasePopupWindow {

    private WheelDatePicker mDatePicker;
    private UITextView mOKActionTV;
    private UITextView mCancelActionTV;

    /**
     * Delegates to the picker. The day value is still read through getCurrentDay and passed to
     * onOkClick.
     */
    public void hideDay(){
        mDatePicker.hideDay();
    }


    public DateWheelPopupWindow(Activity context) {
        super(context);

        mDatePicker = (WheelDatePicker)findViewById(R.id.date_picker);
        mOKActionTV = (UITextView)findViewById(R.id.ok_action_tv);
        mCancelActionTV = (UITextView)findViewById(R.id.cancel_action_tv);
    }

    public interface WheelCallback {
        void onOkClick(String year, String month, String day);

        void onCancelClick();
    }

    /**
     * A null callback leaves the buttons' listeners as they were. Neither click dismisses the
     * popup, so the callback must do that if it is needed.
     */
    public void setWheelClickListener(final WheelCallback wheelCallback) {

        if (wheelCallback != null) {

            mOKActionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each wheel value is read at click time and turned into its decimal string,
                    // so 7 becomes "7" with no zero padding.
                    String left = String.valueOf(mDatePicker.getCurrentYear());
                    String center = String.valueOf(mDatePicker.getCurrentMonth());
                    String right = String.valueOf(mDatePicker.getCurrentDay());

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
        // Uses the base class's translate helper with these arguments as the show animation.
        return getTranslateAnimation(1200, 0, 500);
    }

    /**
     * The same date_picker_layout serves as both the dismiss-click view and the animated view.
     */
    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.date_picker_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_wheel_layout);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.date_picker_layout);
    }
}
