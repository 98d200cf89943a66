/*
 * A permission notice popup on BasePopupWindow that reuses the info layout with its title, content
 * and cancel button, but hides the OK button right after lookup. The cancel button dismisses, and
 * fluent setters adjust title, content and alignment, each returning this for chaining. The OK
 * setters and the OK listener are still wired to the hidden view, yet no method in this class
 * makes it visible again, so in practice only cancel or the click-to-dismiss view closes it.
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

public class NoPermissionPopupWindow extends BasePopupWindow implements View.OnClickListener{
    private UITextView mTitleTV;
    private UITextView mContentTV;
    private UITextView mOkTV;
    private UITextView cancle_tv;
    private OnOKClickListener mOnOKClickListener;

    public NoPermissionPopupWindow(Activity context) {
        super(context);

        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mOkTV = (UITextView) findViewById(R.id.ok_tv);
        // OK is set GONE, so the popup shows cancel alone; the listener registered a few lines
        // below stays attached to the hidden view.
        mOkTV.setVisibility(View.GONE);
        cancle_tv = (UITextView) findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without notifying any listener.
                dismiss();
            }
        });
        setViewClickListener(this, mOkTV);
    }

    public NoPermissionPopupWindow title(String title) {
        mTitleTV.setText(title);
        return this;
    }

    public NoPermissionPopupWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }

    /**
     * true removes the title with GONE, false restores it; a null Boolean throws on unboxing.
     */
    public NoPermissionPopupWindow noTitle(Boolean b) {
        if (b){
            mTitleTV.setVisibility(View.GONE);
        }else {
            mTitleTV.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * LinkMovementMethod lets clickable spans inside the spannable content respond to taps.
     */
    public NoPermissionPopupWindow content(SpannableStringBuilder content) {
        mContentTV.setText(content);
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());

        return this;

    }

    /**
     * These OK setters change text and colours of a view that stays hidden unless its visibility
     * is changed from elsewhere.
     */
    public NoPermissionPopupWindow okBtn(String ok) {
        mOkTV.setText(ok);
        return this;
    }

    public NoPermissionPopupWindow okBtnColor(int color) {
        mOkTV.setBackgroundColor(color);
        return this;
    }


    public NoPermissionPopupWindow okBtnTextColor(int color) {
        mOkTV.setTextColor(color);
        return this;
    }

    /**
     * Chooses centred or left-aligned content text; a null argument throws on unboxing.
     */
    public NoPermissionPopupWindow setContentCenter(Boolean isCenter) {
        if (isCenter) {
            mContentTV.setGravity(Gravity.CENTER);
        } else {
            mContentTV.setGravity(Gravity.LEFT);
        }
        return this;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is handed to the base class as the click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // Same layout as InfoPopupWindow, which is why the same ids, including ok_tv, are looked
        // up.
        return createPopupById(R.layout.popupwindow_info);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Reached only through the OK button; with no listener set the click is ignored.
        if (mOnOKClickListener != null){
            mOnOKClickListener.onOkClick();
        }
    }

    public NoPermissionPopupWindow setOnOkClickListener(OnOKClickListener onOkClickListener) {
        mOnOKClickListener = onOkClickListener;
        return this;
    }
}
