/*
 * Shows a message popup with a title, content text and an OK button, configured through chained
 * setters that each return the same window. The constructor binds the three text views and
 * registers this window as the OK button's click listener. onClick then forwards to whatever
 * OnOKClickListener was set, and does nothing when none was. The popup appears with the base
 * class's default alpha animation.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.textview.UITextView;

public class TransactionPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private UITextView mTitleTV;
    private UITextView mContentTV;
    private UITextView mOkTV;
    private OnOKClickListener mOnOKClickListener;

    public TransactionPopupWindow(Activity context) {
        super(context);
        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mOkTV = (UITextView) findViewById(R.id.ok_tv);

        setViewClickListener(this, mOkTV);
    }

    public TransactionPopupWindow title(String title) {
        mTitleTV.setText(title);
        return TransactionPopupWindow.this;
    }

    public TransactionPopupWindow content(String content) {
        mContentTV.setText(content);
        return TransactionPopupWindow.this;
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException; true collapses the title with
     * GONE so the content moves up.
     */
    public TransactionPopupWindow noTitle(Boolean b) {
        if(b){
            mTitleTV.setVisibility(View.GONE);
        }else{
            mTitleTV.setVisibility(View.VISIBLE);
        }
        return TransactionPopupWindow.this;
    }

    /**
     * LinkMovementMethod is what lets clickable spans in the builder respond to taps; the String
     * overload leaves the movement method unchanged.
     */
    public TransactionPopupWindow content(SpannableStringBuilder content) {
        mContentTV.setText(content);
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        return TransactionPopupWindow.this;
    }

    public TransactionPopupWindow okBtn(String ok) {
        mOkTV.setText(ok);
        return TransactionPopupWindow.this;
    }

    public TransactionPopupWindow okBtnColor(int color) {
        mOkTV.setBackgroundColor(color);
        return TransactionPopupWindow.this;
    }

    public TransactionPopupWindow okBtnTextColor(int color) {
        mOkTV.setTextColor(color);
        return TransactionPopupWindow.this;
    }

    /**
     * The unboxing rule applies here too: null throws, true centres the content, and false aligns
     * it left.
     */
    public TransactionPopupWindow setContentCenter(Boolean isCenter) {
        if(isCenter){
            mContentTV.setGravity(Gravity.CENTER);
        }else{
            mContentTV.setGravity(Gravity.LEFT);
        }
        return TransactionPopupWindow.this;
    }
    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Returns the whole popup view rather than only the animated inner view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_transaction);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * mOkTV is the only view this class registers, so every call here comes from the OK button. A
     * null listener is skipped, and nothing here dismisses the popup.
     */
    @Override
    public void onClick(View v) {
        if (mOnOKClickListener != null)
            mOnOKClickListener.onOkClick();
    }

    public TransactionPopupWindow setOnOkClickListener(OnOKClickListener onOkClickListener) {
        mOnOKClickListener = onOkClickListener;
        return TransactionPopupWindow.this;
    }



}
