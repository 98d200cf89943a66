/*
 * A titled message popup built on BasePopupWindow, with a cancel button that dismisses it and an
 * OK button that only notifies an OnOKClickListener. The constructor looks up the views once, and
 * the fluent setters then adjust title, content text, alignment and OK styling, each returning
 * this for chaining. The overridden hooks give the base class the popupwindow_info layout, the
 * popup_anima view to animate, the default alpha animation and the whole popup view as the view
 * for click-to-dismiss.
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

public class InfoPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private UITextView mTitleTV;
    private UITextView mContentTV;
    private UITextView mOkTV;
    private UITextView cancle_tv;
    private OnOKClickListener mOnOKClickListener;

    public InfoPopupWindow(Activity context) {
        // The findViewById lookups below depend on the popup view already existing once the base
        // constructor returns.
        super(context);

        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mOkTV = (UITextView) findViewById(R.id.ok_tv);
        cancle_tv = (UITextView) findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The OK button routes to onClick in this class, which does not dismiss; the listener
        // decides whether to close the popup.
        setViewClickListener(this, mOkTV);
    }

    public InfoPopupWindow title(String title) {
        mTitleTV.setText(title);
        return this;
    }

    public InfoPopupWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }

    /**
     * true hides the title with GONE so it takes no space, false shows it again; a null Boolean
     * throws when it is unboxed.
     */
    public InfoPopupWindow noTitle(Boolean b) {
        if (b) {
            mTitleTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The spannable overload also installs LinkMovementMethod so that clickable spans in the text
     * react to taps, which plain setText alone does not give.
     */
    public InfoPopupWindow content(SpannableStringBuilder content) {
        mContentTV.setText(content);
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public InfoPopupWindow okBtn(String ok) {
        mOkTV.setText(ok);
        return this;
    }

    public InfoPopupWindow okBtnColor(int color) {
        mOkTV.setBackgroundColor(color);
        return this;
    }


    public InfoPopupWindow okBtnTextColor(int color) {
        mOkTV.setTextColor(color);
        return this;
    }

    /**
     * Switches content alignment between centred and left; a null argument throws on unboxing.
     */
    public InfoPopupWindow setContentCenter(Boolean isCenter) {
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
        // Returning the entire popup view makes it the base class's click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_info);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap on OK does nothing, since no dismiss happens here.
        if (mOnOKClickListener != null) {
            mOnOKClickListener.onOkClick();
        }
    }

    public InfoPopupWindow setOnOkClickListener(OnOKClickListener onOkClickListener) {
        mOnOKClickListener = onOkClickListener;
        return this;
    }

}
