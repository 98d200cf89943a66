/*
 * Shows two stacked labels whose text, size, color and background come from a
 * TopBottomLableDescriptor. Taps on the whole row go to the OnRowChangedListener along with the
 * descriptor's rowId. notifyDataChanged must run before a tap can be reported, because it stores
 * the descriptor and installs the click listener.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.TopBottomLableDescriptor;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * <p/>
 * <p/>Top bottom text row.
 */
public class TopBottomRowView extends UIBaseRow<TopBottomLableDescriptor> implements View.OnClickListener {
    private UITextView mTopTV;
    private UITextView mBottomTV;
    private Context mContext;

    public TopBottomRowView(Context context) {
        this(context, null);
    }

    public TopBottomRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBottomRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initializeView();
    }

    private void initializeView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.top_bottom_row, this);
        SupportMultiScreensHelper.scale(v);
        mTopTV = (UITextView) findViewById(R.id.top_tv);
        mBottomTV = (UITextView) findViewById(R.id.bottom_tv);
    }

    @Override
    public void notifyDataChanged(TopBottomLableDescriptor descriptor) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            this.setVisibility(VISIBLE);
            // The row itself is the click target, and it is registered only when a descriptor is
            // present.
            this.setOnClickListener(this);
            mTopTV.setText(descriptor.topLabel);
            // Zero means unset: a size or color is applied only when it is non-zero, so a value
            // from an earlier descriptor stays if the new one has 0, and a color of 0 can't be
            // applied. setTextSize(int) resolves to TextView.setTextSize(float), which reads the
            // number as sp, so 14 gives 14sp.
            if (descriptor.topTextSize != 0) {
                mTopTV.setTextSize(descriptor.topTextSize);
            }
            if (descriptor.topTextColor != 0) {
                mTopTV.setTextColor(descriptor.topTextColor);
            }

            mBottomTV.setText(descriptor.bottomLabel);
            if (descriptor.bottomTextSize != 0) {
                mBottomTV.setTextSize(descriptor.bottomTextSize);
            }
            if (descriptor.bottomTextColor != 0) {
                mBottomTV.setTextColor(descriptor.bottomTextColor);
            }
            // The background falls back to common_white_corners_bg when rowBg is 0.
            if (descriptor.rowBg != 0) {
                this.setBackgroundResource(descriptor.rowBg);
            } else {
                this.setBackgroundResource(R.drawable.common_white_corners_bg);
            }
        } else {
            this.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onRowChanged(descriptor.rowId);
        }
    }
}
