/*
 * A centred confirm dialog built from popupwindow_dialog, with a title, a content text, left and
 * right buttons and two divider lines. The constructor finds each view once and routes both button
 * clicks to onClick, which passes them on to the OnLeftRightClickListener. Every setter returns
 * this, so styling can be chained, as in title(...).content(...).rightBtn(...), before the dialog
 * is shown. Clicks never dismiss the dialog here; that is left to the listener.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 中间取消确定弹窗
 *
 */
public class DialogPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * The dialog_popup_layout view, which setRootBackground colours.
     */
    protected View mRootView;
    /**
     * The popup_anima view. initAnimView returns the same id, so show animations run on this part
     * of the dialog.
     */
    protected View mDialogLayout;
    protected View mTobBottomDevideLine;
    protected View mBottomLeftRightDivideLine;
    protected UITextView mTitleTV;
    protected UITextView mContentTV;
    protected UITextView mLeftTV;
    protected UITextView mRightTV;
    /**
     * Stays null until setLeftRightClickListener is called; button clicks are ignored while it is
     * null.
     */
    protected OnLeftRightClickListener mOnLeftRightClickListener;

    public DialogPopupWindow(Activity context) {
        super(context);

        mRootView = findViewById(R.id.dialog_popup_layout);
        mDialogLayout = findViewById(R.id.popup_anima);
        mTobBottomDevideLine = findViewById(R.id.tob_bottom_devide_line);
        mBottomLeftRightDivideLine = findViewById(R.id.bottom_left_right_divide_line);

        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mLeftTV = (UITextView) findViewById(R.id.left_tv);
        mRightTV = (UITextView) findViewById(R.id.right_tv);

        // Both buttons share this instance as their click listener, and onClick tells them apart
        // by view id.
        setViewClickListener(this, mLeftTV, mRightTV);

    }

    /**
     * 底部左右按钮之间的分割线是否显示
     *
     * @param visibility View.Visibility
     * @return DialogPopupWindow
     */
    public DialogPopupWindow setBottomLeftRightDivideLineVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE to hide the line between the two
        // buttons.
        mBottomLeftRightDivideLine.setVisibility(visibility);
        return this;
    }

    /**
     * Title  下边分割线的颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow setTobBottomDevideLine(int color) {
        // Takes a colour int, not a resource id, since it goes to setBackgroundColor.
        mTobBottomDevideLine.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow setRootBackground(int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置弹窗背景
     *
     * @param resId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow setPopBackground(int resId) {
        // Acts on the inherited mPopupView, the popup root, rather than on mRootView or
        // mDialogLayout.
        mPopupView.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置弹窗布局的背景颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow setDialogBackgroundColor(int color) {
        // Colours only the popup_anima block, not the root area around it.
        mDialogLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * 弹窗的Title 背景
     *
     * @param bgResId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow titleBg(int bgResId) {
        mTitleTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的Title 字体颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow titleColor(int color) {
        mTitleTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的Title 字体
     *
     * @param title String
     * @return DialogPopupWindow
     */
    public DialogPopupWindow title(String title) {
        // Text set here replaces whatever the layout supplies for the title.
        mTitleTV.setText(title);
        return this;
    }


    /**
     * 弹窗中间的content 背景
     *
     * @param bgResId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow contentBg(int bgResId) {
        mContentTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗中间的content 字体颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow contentColor(int color) {
        mContentTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗中间的content 字体
     *
     * @param content String
     * @return DialogPopupWindow
     */
    public DialogPopupWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }

    /**
     * Takes Gravity flags, for example Gravity.START to left-align multi-line content.
     */
    public DialogPopupWindow contentGravity(int gravity) {
        mContentTV.setGravity(gravity);
        return this;
    }


    /**
     * 弹窗的LeftBtn 背景
     *
     * @param bgResId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow leftBtnBg(int bgResId) {
        // Takes a drawable resource id; leftBtnColor sets the text colour separately.
        mLeftTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的LeftBtn 字体颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow leftBtnColor(int color) {
        mLeftTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的LeftBtn  内容
     *
     * @param left String
     * @return DialogPopupWindow
     */
    public DialogPopupWindow leftBtn(String left) {
        mLeftTV.setText(left);
        return this;
    }

    /**
     * 弹窗的RightBtn 背景
     *
     * @param bgResId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow rightBtnBg(int bgResId) {
        mRightTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的RightBtn 背景颜色
     *
     * @param bgResId int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow rightBtnBgColor(int bgResId) {
        // Although the parameter is named as a resource id, the value goes to setBackgroundColor
        // and so must be a colour int.
        mRightTV.setBackgroundColor(bgResId);
        return this;
    }

    /**
     * 弹窗的RightBtn 字体颜色
     *
     * @param color int
     * @return DialogPopupWindow
     */
    public DialogPopupWindow rightBtnColor(int color) {
        mRightTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的RightBtn  内容
     *
     * @param right String
     * @return DialogPopupWindow
     */
    public DialogPopupWindow rightBtn(String right) {
        mRightTV.setText(right);
        return this;
    }

    @Override
    protected Animation initShowAnimation() {
        // Uses the base class's alpha animation as the show animation. Per IBasePopupWindow, it
        // runs on the view returned by initAnimView.
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // The layout id here decides which dialog layout all the constructor's findViewById
        // lookups search.
        return createPopupById(R.layout.popupwindow_dialog);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * A click on any id other than left_tv or right_tv falls through with no call.
     */
    @Override
    public void onClick(View v) {
        if (mOnLeftRightClickListener != null) {
            if (v.getId() == R.id.left_tv) {
                mOnLeftRightClickListener.onLeftClick();
            } else if (v.getId() == R.id.right_tv) {
                mOnLeftRightClickListener.onRightClick();
            }
        }
    }

    /**
     * Replaces any earlier listener; pass null to have clicks ignored.
     */
    public DialogPopupWindow setLeftRightClickListener(OnLeftRightClickListener onLeftRightClickListener) {
        this.mOnLeftRightClickListener = onLeftRightClickListener;
        return this;
    }
}
