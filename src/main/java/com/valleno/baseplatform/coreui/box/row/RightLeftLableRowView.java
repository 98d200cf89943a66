/*
 * Shows a left and a right label whose texts, sizes and colors come from a
 * RightLeftLableDescriptor. notifyDataChanged stores the descriptor, hides the row for null, and
 * applies size and color only when they are non-zero. Earlier values therefore stay in place when
 * the view is rebound. A row with a positive rowId becomes clickable and passes that id to the
 * listener in onClick.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.RightLeftLableDescriptor;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 类描述: 左右lable的控件
 */
public class RightLeftLableRowView extends UIBaseRow<RightLeftLableDescriptor> implements View.OnClickListener {
    private UITextView mLeftTV;
    private UITextView mRightTV;
    private Context mContext;

    public RightLeftLableRowView(Context context) {
        this(context, null);
    }

    public RightLeftLableRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightLeftLableRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView();
    }

    /**
     * 初始化View
     */
    private void initializeView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.right_left_row_layout, this);
        SupportMultiScreensHelper.scale(view);
        mRightTV = (UITextView) findViewById(R.id.right_tv);
        mLeftTV = (UITextView) findViewById(R.id.left_tv);
    }

    @Override
    public void notifyDataChanged(final RightLeftLableDescriptor descriptor) {
        this.descriptor = descriptor;
        if (null != descriptor) {
            setVisibility(VISIBLE);
            mLeftTV.setText(descriptor.leftLabel);
            if (descriptor.leftTextSize != 0) {
                mLeftTV.setTextSize(descriptor.leftTextSize);
            }

            if (descriptor.leftTextColor != 0) {
                // The colors are applied as color values, not resource ids, so 0 (fully
                // transparent) cannot be chosen and is read as unset.
                mLeftTV.setTextColor(descriptor.leftTextColor);
            }

            mRightTV.setText(descriptor.rightLabel);
            if (descriptor.rightTextSize != 0) {
                mRightTV.setTextSize(descriptor.rightTextSize);
            }

            if (descriptor.rightTextColor != 0) {
                mRightTV.setTextColor(descriptor.rightTextColor);
            }

            // rowBg is only honoured for clickable rows, those with rowId > 0. Other rows are
            // always opaque white.
            if (descriptor.rowId > 0) {
                this.setOnClickListener(this);
                if (descriptor.rowBg != 0) {
                    setBackgroundResource(descriptor.rowBg);
                } else {
                    // Without a custom background, clickable rows use the selector drawable, which
                    // gives pressed feedback.
                    setBackgroundResource(R.drawable.bg_row_selector);
                }
            } else {
                // Clearing the listener makes a reused view stop reacting to taps once it is bound
                // to a row without a positive rowId.
                this.setOnClickListener(null);
                setBackgroundColor(Color.WHITE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // descriptor is the one stored by the most recent bind, so the id reported is that
            // bind's rowId.
            listener.onRowChanged(descriptor.rowId);
        }
    }
}
