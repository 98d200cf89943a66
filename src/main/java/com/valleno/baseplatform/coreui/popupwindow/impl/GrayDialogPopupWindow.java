/*
 * The same two-button dialog as DialogPopupWindow, but inflated from popupwindow_gray_dialog. It
 * declares its own copies of every view and listener field and fills them again after the parent
 * constructor has run. It overrides the setters to act on these copies and to return
 * GrayDialogPopupWindow, so chained calls keep the subclass type.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 灰色的，中间取消确定弹窗
 *
 */
public class GrayDialogPopupWindow extends DialogPopupWindow {
    /**
     * These fields hide the parent's fields of the same names. Methods that are not overridden,
     * such as contentGravity and rightBtnBgColor, still act on the parent's copies.
     */
    protected View mRootView;
    protected View mDialogLayout;
    protected View mTobBottomDevideLine;
    protected View mBottomLeftRightDivideLine;
    protected UITextView mTitleTV;
    protected UITextView mContentTV;
    protected UITextView mLeftTV;
    protected UITextView mRightTV;
    /**
     * Only setLeftRightClickListener in this class writes this field, and only onClick in this
     * class reads it. Neither of them sets the parent's copy.
     */
    protected OnLeftRightClickListener mOnLeftRightClickListener;

    public GrayDialogPopupWindow(Activity context) {
        super(context);

        // The parent constructor has already looked up these same ids for its own fields. These
        // lookups repeat that work for this class's fields.
        mRootView = findViewById(R.id.dialog_popup_layout);
        mDialogLayout = findViewById(R.id.popup_anima);
        mTobBottomDevideLine = findViewById(R.id.tob_bottom_devide_line);
        mBottomLeftRightDivideLine = findViewById(R.id.bottom_left_right_divide_line);

        mTitleTV = (UITextView) findViewById(R.id.title_tv);
        mContentTV = (UITextView) findViewById(R.id.content_tv);
        mLeftTV = (UITextView) findViewById(R.id.left_tv);
        mRightTV = (UITextView) findViewById(R.id.right_tv);

        // Clicks reach the onClick override below, which reads this class's listener field.
        setViewClickListener(this, mLeftTV, mRightTV);

    }

    /**
     * 底部左右按钮之间的分割线是否显示
     *
     * @param visibility View.Visibility
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow setBottomLeftRightDivideLineVisibility(int visibility) {
        mBottomLeftRightDivideLine.setVisibility(visibility);
        return this;
    }

    /**
     * Title  下边分割线的颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow setTobBottomDevideLine(int color) {
        mTobBottomDevideLine.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow setRootBackground(int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置弹窗背景
     *
     * @param resId int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow setPopBackground(int resId) {
        // Uses the same inherited mPopupView as the parent; there is no separate copy of it in
        // this class.
        mPopupView.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置弹窗布局的背景颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow setDialogBackgroundColor(int color) {
        mDialogLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * 弹窗的Title 背景
     *
     * @param bgResId int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow titleBg(int bgResId) {
        mTitleTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的Title 字体颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow titleColor(int color) {
        mTitleTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的Title 字体
     *
     * @param title String
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow title(String title) {
        // Writes to this class's mTitleTV, which this constructor looked up by the same id the
        // parent used.
        mTitleTV.setText(title);
        return this;
    }


    /**
     * 弹窗中间的content 背景
     *
     * @param bgResId int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow contentBg(int bgResId) {
        mContentTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗中间的content 字体颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow contentColor(int color) {
        mContentTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗中间的content 字体
     *
     * @param content String
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow content(String content) {
        mContentTV.setText(content);
        return this;
    }


    /**
     * 弹窗的LeftBtn 背景
     *
     * @param bgResId int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow leftBtnBg(int bgResId) {
        mLeftTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的LeftBtn 字体颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow leftBtnColor(int color) {
        mLeftTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的LeftBtn  内容
     *
     * @param left String
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow leftBtn(String left) {
        mLeftTV.setText(left);
        return this;
    }

    /**
     * 弹窗的RightBtn 背景
     *
     * @param bgResId int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow rightBtnBg(int bgResId) {
        mRightTV.setBackgroundResource(bgResId);
        return this;
    }

    /**
     * 弹窗的RightBtn 字体颜色
     *
     * @param color int
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow rightBtnColor(int color) {
        mRightTV.setTextColor(color);
        return this;
    }

    /**
     * 弹窗的RightBtn  内容
     *
     * @param right String
     * @return GrayDialogPopupWindow
     */
    @Override
    public GrayDialogPopupWindow rightBtn(String right) {
        mRightTV.setText(right);
        return this;
    }

    @Override
    protected Animation initShowAnimation() {
        // Same alpha show animation as the parent.
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // Only this layout id differs from the parent's onCreatePopupView.
        return createPopupById(R.layout.popupwindow_gray_dialog);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Mirrors the parent's dispatch by id but reads this class's listener field, which the setter
     * below fills.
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
     * The declared return type stays DialogPopupWindow, so a chain continued after this call sees
     * only the parent's setter return types.
     */
    @Override
    public DialogPopupWindow setLeftRightClickListener(OnLeftRightClickListener onLeftRightClickListener) {
        this.mOnLeftRightClickListener = onLeftRightClickListener;
        return this;
    }
}
