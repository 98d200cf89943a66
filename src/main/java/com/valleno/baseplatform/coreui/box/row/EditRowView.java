/*
 * Displays an input row whose hint, clear button, right-side text, background, click handler and
 * password masking all come from an EditRowDescriptor. The layout is inflated and scaled once in
 * the constructor. notifyDataChanged then sets or resets every field it manages, so one view can
 * be rebound to different descriptors. Passing null hides the row. getContent reads the current
 * text straight from the input field rather than from the descriptor.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.EditRowDescriptor;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 类描述: 带输入框的row
 */
public class EditRowView extends UIBaseRow<EditRowDescriptor> {
    private UIEditText mInputEdt;
    private Context mContext;
    private ImageView mClearTextIV;
    private UITextView mRightTV;

    public EditRowView(Context context) {
        this(context, null);
    }

    public EditRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView();
    }

    /**
     * 初始化View
     */
    private void initializeView() {
        // Inflating with this row as the root attaches the layout to the row itself, so the
        // findViewById calls below search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_edit_row, this);
        SupportMultiScreensHelper.scale(view);
        mInputEdt = (UIEditText) findViewById(R.id.input_edt);
        mClearTextIV = (ImageView) findViewById(R.id.clear_iv);
        mRightTV = (UITextView) findViewById(R.id.right_tv);
    }

    @Override
    public void notifyDataChanged(final EditRowDescriptor descriptor) {
        this.descriptor = descriptor;
        if (null != descriptor) {
            setVisibility(VISIBLE);
            // Hint and right text are cleared when empty, so a reused row does not keep its
            // previous values for empty fields.
            if (!TextUtils.isEmpty(descriptor.inputHint)) {
                mInputEdt.setHint(descriptor.inputHint);
            } else {
                mInputEdt.setHint(null);
            }
            // The clear icon and the right text share one slot: exactly one of them is visible for
            // any descriptor.
            if (descriptor.showClear) {
                mClearTextIV.setVisibility(VISIBLE);
                mRightTV.setVisibility(GONE);
                // A new listener is set on each bind; it empties the input field but leaves the
                // descriptor unchanged.
                mClearTextIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mInputEdt.setText(null);
                    }
                });
            } else {
                mClearTextIV.setVisibility(GONE);
                mRightTV.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(descriptor.rightText)) {
                mRightTV.setText(descriptor.rightText);
            } else {
                mRightTV.setText(null);
            }

            // A rowBg of 0 means unset and falls back to opaque white.
            if (descriptor.rowBg != 0) {
                setBackgroundResource(descriptor.rowBg);
            } else {
                setBackgroundColor(Color.WHITE);
            }
            // Setting null removes a listener left over from an earlier descriptor when the view
            // is reused.
            if (null != descriptor.onClickListener) {
                mRightTV.setOnClickListener(descriptor.onClickListener);
            } else {
                mRightTV.setOnClickListener(null);
            }

            // Masking is switched on or off here according to isPwdType.
            if (descriptor.isPwdType) {
                mInputEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mInputEdt.setTransformationMethod(null);
            }
        } else {
            // A later non-null descriptor makes the row visible again.
            setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        // Returns what the user has typed, which need not match anything stored in the descriptor.
        return mInputEdt.getText().toString();
    }
}
