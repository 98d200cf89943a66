/*
 * Vertical layout that records its tallest height and treats any later shrink as the soft
 * keyboard's height. It uses that value to size an input pane shown in place of the keyboard.
 * Showing the keyboard hides the pane first, and showing the pane hides the keyboard, so the two
 * are not requested together. The caller supplies both views; with one unset, the calls that need
 * it do nothing.
 */
package com.valleno.baseplatform.coreui.smoothinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * 输入区：一个输入框和一个面板（表情、更多），面板和软键盘互斥显示。
 * 面板高度跟随上一次软键盘的高度（setUpdata(false) 时保持面板现有高度）。
 */
public class SmoothInputLayout extends LinearLayout {

    private View mInputView;
    private View mInputPane;
    private boolean mUpdatePaneHeight = true;
    /**
     * Stays 0 until a shrink is seen; while it is 0, showInputPane keeps the pane's own height.
     */
    private int mKeyboardHeight;
    private int mMaxHeight;

    public SmoothInputLayout(Context context) {
        this(context, null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setInputView(View inputView) {
        mInputView = inputView;
    }

    public void setInputPane(View inputPane) {
        mInputPane = inputPane;
    }

    /**
     * 面板高度是否跟随软键盘高度
     */
    public void setUpdata(boolean update) {
        mUpdatePaneHeight = update;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. size 1800, then 1100 with the keyboard open, gives mKeyboardHeight 700. Growing
        // back to 1800 keeps the earlier 700.
        mMaxHeight = Math.max(mMaxHeight, h);
        // 布局变矮的部分就是软键盘
        if (h < mMaxHeight) {
            mKeyboardHeight = mMaxHeight - h;
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard() {
        closeInputPane();
        if (mInputView != null) {
            mInputView.requestFocus();
            imm().showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeKeyboard(boolean clearFocus) {
        if (mInputView != null) {
            // Uses the input view's window token, so the view must be attached for this to hide
            // anything.
            imm().hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
            if (clearFocus) {
                mInputView.clearFocus();
            }
        }
    }

    /**
     * 显示面板并收起软键盘
     *
     * @param focus 输入框是否保持焦点
     */
    public void showInputPane(boolean focus) {
        if (mInputPane == null) {
            return;
        }
        // clearFocus is the inverse of focus, so showInputPane(true) keeps the cursor in the
        // input.
        closeKeyboard(!focus);
        if (mUpdatePaneHeight && mKeyboardHeight > 0) {
            // Needs the pane to have LayoutParams already, i.e. to be added to a parent.
            mInputPane.getLayoutParams().height = mKeyboardHeight;
            mInputPane.requestLayout();
        }
        mInputPane.setVisibility(VISIBLE);
    }

    public void closeInputPane() {
        if (mInputPane != null) {
            mInputPane.setVisibility(GONE);
        }
    }

    public boolean isInputPaneOpen() {
        return mInputPane != null && mInputPane.getVisibility() == VISIBLE;
    }
}
