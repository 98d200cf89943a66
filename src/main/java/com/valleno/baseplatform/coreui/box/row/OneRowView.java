/*
 * Renders a general single row with an optional leading icon, a label, a detail text on the right
 * and a trailing action arrow, all driven by a OneRowDescriptor.
 * notifyDataChanged(OneRowDescriptor) stores the descriptor and applies it, and hides the row for
 * null. notifyDataChanged(String) then updates only the detail text and keeps the stored
 * descriptor in step. Rows with hasAction and a positive rowId become clickable and report rowId
 * to the listener on tap. Many optional settings are applied only when non-zero, so on a reused
 * view they keep their previous value.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.CircleDrawable;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 描述: 通用的单行row
 */
public class OneRowView extends UIBaseRow<OneRowDescriptor> implements View.OnClickListener {
    private UIImageView mWidgetRowActionImg;
    private UITextView mWidgetRowLabel;
    private UITextView mWidgetDetailRowLabel;
    private ImageView mWidgetRowIconImg;
    private float density;

    private Context context;

    public OneRowView(Context context) {
        this(context, null);
    }

    public OneRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initializeView();
    }

    private void initializeView() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_one_row, this);
        SupportMultiScreensHelper.scale(view);
        mWidgetRowActionImg = (UIImageView) findViewById(R.id.mWidgetRowActionImg);
        mWidgetRowLabel = (UITextView) findViewById(R.id.mWidgetRowLabel);
        mWidgetDetailRowLabel = (UITextView) findViewById(R.id.mWidgetDetailRowLabel);
        mWidgetRowIconImg = (ImageView) findViewById(R.id.mWidgetRowIconImg);
        mWidgetRowActionImg.setImageResource(R.drawable.common_right_action);
        // density converts dp to pixels for the colored-circle icon size set during binding.
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // Only reached for rows bound with hasAction and rowId > 0, since only those register
            // this click listener.
            listener.onRowChanged(descriptor.rowId);
        }
    }

    /**
     * 只修改右边的提示文本
     */
    @Override
    public void notifyDataChanged(String detailLabel) {
        // Needs an earlier bind with a non-null descriptor, because the new text is also written
        // back into it so that getContent returns it.
        mWidgetDetailRowLabel.setText(detailLabel);
        descriptor.detailLabel = detailLabel;
    }

    @Override
    public void notifyDataChanged(final OneRowDescriptor descriptor) {
        this.descriptor = descriptor;
        if (null != descriptor) {
            setVisibility(VISIBLE);
            // An icon resource takes priority. The color string is used only when no positive
            // resource id is given, and with neither the icon is hidden.
            if (descriptor.iconResId > 0) {
                mWidgetRowIconImg.setBackgroundResource(descriptor.iconResId);
                mWidgetRowIconImg.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(descriptor.iconColorId)) {
                mWidgetRowIconImg.setImageDrawable(new CircleDrawable(descriptor.iconColorId));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWidgetRowIconImg.getLayoutParams();
                // At a density of 2.0, 15 dp gives 30 px, which is used for both width and height
                // so the circle stays round.
                int px = (int) (15 * density);
                params.height = px;
                params.width = params.height;
                params.leftMargin = descriptor.iconMarginLeft;
                mWidgetRowIconImg.setVisibility(View.VISIBLE);
            } else {
                mWidgetRowIconImg.setVisibility(View.GONE);
            }
            mWidgetRowLabel.setText(descriptor.label);
            // labelColor is resolved as a color resource id; labelTextColor below overrides it
            // when positive.
            mWidgetRowLabel.setTextColor(getResources().getColor(descriptor.labelColor));
            // The star marker and the bold text below are only switched on here; nothing in this
            // method switches them off for a later descriptor.
            if (descriptor.required) {
                mWidgetRowLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_xing, 0);
                mWidgetRowLabel.setCompoundDrawablePadding(5);
            }
            mWidgetDetailRowLabel.setText(descriptor.detailLabel);

            if (descriptor.lableBold) {
                mWidgetRowLabel.getPaint().setFakeBoldText(true);
            }

            if (descriptor.labelMarginLeft != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWidgetRowLabel.getLayoutParams();
                params.leftMargin = descriptor.labelMarginLeft;
            }

            if (descriptor.iconMarginLeft != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWidgetRowIconImg.getLayoutParams();
                params.leftMargin = descriptor.iconMarginLeft;
            }

            // gravity is always applied first, then replaced by detailGravity when that is
            // non-zero.
            mWidgetDetailRowLabel.setGravity(descriptor.gravity);
            if (descriptor.detailGravity != 0) {
                mWidgetDetailRowLabel.setGravity(descriptor.detailGravity);
            }
            if (descriptor.detailMarginRight != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWidgetDetailRowLabel.getLayoutParams();
                params.rightMargin = descriptor.detailMarginRight;
            }

            if (descriptor.detailLabelColor > 0) {
                mWidgetDetailRowLabel.setTextColor(getResources().getColor(descriptor.detailLabelColor));
            }

            if (descriptor.detailLabelHint != 0) {
                mWidgetDetailRowLabel.setHint(descriptor.detailLabelHint);
            }

            if (descriptor.detailLabeTextSize != 0) {
                mWidgetDetailRowLabel.setTextSize(descriptor.detailLabeTextSize);
            }

            if (descriptor.labelTextColor > 0) {
                mWidgetRowLabel.setTextColor(getResources().getColor(descriptor.labelTextColor));
            }

            if (descriptor.labelTextSize != 0) {
                mWidgetRowLabel.setTextSize(descriptor.labelTextSize);
            }

            // Clickable rows get a pressed-state selector background by default and show the
            // action arrow.
            if (descriptor.hasAction && descriptor.rowId > 0) {
                this.setOnClickListener(this);
                if (descriptor.rowBg != 0) {
                    setBackgroundResource(descriptor.rowBg);
                } else {
                    setBackgroundResource(R.drawable.widget_general_row_selector);
                }
                mWidgetRowActionImg.setVisibility(View.VISIBLE);
            } else {
                this.setOnClickListener(null);
                if (descriptor.rowBg != 0) {
                    setBackgroundResource(descriptor.rowBg);
                } else {
                    setBackgroundColor(Color.WHITE);
                }
                // Non-clickable rows get a fixed right margin of 60 px on the detail text,
                // replacing any detailMarginRight set above, and the arrow follows
                // actionVisibility.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWidgetDetailRowLabel.getLayoutParams();
                params.rightMargin = 60;
                mWidgetDetailRowLabel.setLayoutParams(params);
                mWidgetRowActionImg.setVisibility(descriptor.actionVisibility);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        // Returns the stored detail text, which notifyDataChanged(String) keeps current.
        return descriptor.detailLabel;
    }
}
