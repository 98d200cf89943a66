/*
 * A two-button dialog popup with a title and a content line, each part styled through fluent
 * setters for background resource, text colour and text that return this for chaining. Both
 * buttons share this class as their click listener, and onClick dispatches by view id to the left
 * or right method of an OnLeftRightClickListener; neither button dismisses the popup. The fields
 * are protected so subclasses can reach the views, and tapping outside dismisses only when the
 * inherited clickOutsideToDismiss flag is set.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.textview.UITextView;

public class LeftIconDialogPopUpWindow extends BasePopupWindow implements View.OnClickListener {
    protected UITextView mTitleTV;
    protected UITextView mContentTV;
    protected UITextView mLeftTV;
    protected UITextView mRightTV;
    protected OnLeftRightClickListener mOnLeftRightClickListener;

    public LeftIconDialogPopUpWindow(Activity context) {
        super(context);

        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mLeftTV = (UITextView) findViewById(R.id.left_tv);
        mRightTV = (UITextView) findViewById(R.id.right_tv);

        // Left and right buttons both call onClick below, which tells them apart by id.
        setViewClickListener(this, mLeftTV, mRightTV);
    }

    /**
     * The setter groups for title, content and both buttons each touch one view only, so calls can
     * be made in any order and repeated.
     */
    public LeftIconDialogPopUpWindow titleBg(int bgResId) {
        mTitleTV.setBackgroundResource(bgResId);
        return this;
    }

    public LeftIconDialogPopUpWindow titleColor(int color) {
        mTitleTV.setTextColor(color);
        return this;
    }

    public LeftIconDialogPopUpWindow title(String title) {
        mTitleTV.setText(title);
        return this;
    }

    public LeftIconDialogPopUpWindow contentBg(int bgResId) {
        mContentTV.setBackgroundResource(bgResId);
        return this;
    }

    public LeftIconDialogPopUpWindow contentColor(int color) {
        mContentTV.setTextColor(color);
        return this;
    }

    public LeftIconDialogPopUpWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }

    public LeftIconDialogPopUpWindow leftBtnBg(int bgResId) {
        mLeftTV.setBackgroundResource(bgResId);
        return this;
    }

    public LeftIconDialogPopUpWindow leftBtnColor(int color) {
        mLeftTV.setTextColor(color);
        return this;
    }

    public LeftIconDialogPopUpWindow leftBtn(String left) {
        mLeftTV.setText(left);
        return this;
    }

    public LeftIconDialogPopUpWindow rightBtnBg(int bgResId) {
        mRightTV.setBackgroundResource(bgResId);
        return this;
    }

    public LeftIconDialogPopUpWindow rightBtnColor(int color) {
        mRightTV.setTextColor(color);
        return this;
    }

    public LeftIconDialogPopUpWindow rightBtn(String right) {
        mRightTV.setText(right);
        return this;
    }

    @Override
    protected void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null && listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnLeftRightClickListener != null) {
            // Clicks are ignored while no listener is set, and ids other than left_tv and right_tv
            // fall through without a call.
            if (v.getId() == R.id.left_tv) {
                mOnLeftRightClickListener.onLeftClick();

            } else if (v.getId() == R.id.right_tv) {
                mOnLeftRightClickListener.onRightClick();
            }
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // When clickOutsideToDismiss is false, null is returned instead of the popup view, so the
        // base class gets no click-to-dismiss view.
        return clickOutsideToDismiss ? getPopupWindowView() : null;
    }

    @Override
    public View onCreatePopupView() {
        // Uses its own popupwindow_left_icon_dialog layout; the ids looked up in the constructor
        // must exist there.
        return createPopupById(R.layout.popupwindow_left_icon_dialog);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * The listener is read at click time, so it can be set before or after the popup is shown.
     */
    public LeftIconDialogPopUpWindow setLeftRightClickListener(OnLeftRightClickListener onLeftRightClickListener) {
        mOnLeftRightClickListener = onLeftRightClickListener;
        return this;
    }

}
