/*
 * Popup dialog with a title, a content text and left and right buttons, inflated from
 * player_popupwindow_gray_dialog. The constructor caches the views once, and each styling setter
 * changes one cached view and returns this, so calls chain. Taps on the two buttons reach onClick,
 * which passes them to the stored left/right listener. It fades in with the base class's alpha
 * animation.
 */
package com.valleno.player.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.player.R;

public class PlayerDialogPopupWindow extends DialogPopupWindow {
    protected View mRootView;
    protected View mDialogLayout;
    protected UITextView mTitleTV;
    protected UITextView mContentTV;
    protected UITextView mLeftTV;
    protected UITextView mRightTV;

    protected OnLeftRightClickListener mOnLeftRightClickListener;

    /**
     * The ids are looked up after super(context) returns, so the popup view must exist by then;
     * the casts throw ClassCastException if the layout puts a view other than UITextView under
     * those ids.
     */
    public PlayerDialogPopupWindow(Activity context) {
        super(context);
        // The root id comes from this module's R, while the other ids come from baseplatform's R,
        // so the one layout has to contain both.
        mRootView = findViewById(R.id.player_msg_tip_layout);
        mDialogLayout = findViewById(com.valleno.baseplatform.R.id.popup_anima);
        mTitleTV = (UITextView) findViewById(com.valleno.baseplatform.R.id.title_tv);
        mContentTV = (UITextView) findViewById(com.valleno.baseplatform.R.id.content_tv);
        mLeftTV = (UITextView) findViewById(com.valleno.baseplatform.R.id.left_tv);
        mRightTV = (UITextView) findViewById(com.valleno.baseplatform.R.id.right_tv);
        // This popup is the click handler for only the two button views, so onClick sees no other
        // ids from here.
        setViewClickListener(this, mLeftTV, mRightTV);
    }

    @Override
    public PlayerDialogPopupWindow setRootBackground(int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow setPopBackground(int resId) {
        // mPopupView is the inherited popup view, not the root view looked up by id in the
        // constructor.
        mPopupView.setBackgroundResource(resId);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow setDialogBackgroundColor(int color) {
        mDialogLayout.setBackgroundColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow titleBg(int bgResId) {
        mTitleTV.setBackgroundResource(bgResId);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow titleColor(int color) {
        mTitleTV.setTextColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow title(String title) {
        mTitleTV.setText(title);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow contentBg(int bgResId) {
        mContentTV.setBackgroundResource(bgResId);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow contentColor(int color) {
        mContentTV.setTextColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow leftBtnBg(int bgResId) {
        mLeftTV.setBackgroundResource(bgResId);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow leftBtnColor(int color) {
        mLeftTV.setTextColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow leftBtn(String left) {
        mLeftTV.setText(left);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow rightBtnBg(int bgResId) {
        mRightTV.setBackgroundResource(bgResId);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow rightBtnColor(int color) {
        mRightTV.setTextColor(color);
        return this;
    }

    @Override
    public PlayerDialogPopupWindow rightBtn(String right) {
        mRightTV.setText(right);
        return this;
    }

    /**
     * Not an override, so it exists only on this subclass; passing View.GONE, for example, gives a
     * dialog with only the left button.
     */
    public PlayerDialogPopupWindow rightBtnVisibility(int visibility) {
        mRightTV.setVisibility(visibility);
        return this;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.player_popupwindow_gray_dialog);
    }

    @Override
    public View initAnimView() {
        return findViewById(com.valleno.baseplatform.R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        if (mOnLeftRightClickListener != null) {
            if (v.getId() == com.valleno.baseplatform.R.id.left_tv) {
                mOnLeftRightClickListener.onLeftClick();
            } else if (v.getId() == com.valleno.baseplatform.R.id.right_tv) {
                mOnLeftRightClickListener.onRightClick();
            }
        }
    }

    @Override
    public DialogPopupWindow setLeftRightClickListener(OnLeftRightClickListener onLeftRightClickListener) {
        mOnLeftRightClickListener = onLeftRightClickListener;
        return this;
    }
}
