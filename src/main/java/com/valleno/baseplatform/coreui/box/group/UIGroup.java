/*
 * Builds one vertical section of rows from a GroupDescriptor: an optional header strip, then one
 * row view per row descriptor chosen by the descriptor's runtime class, with 2-pixel dividers
 * between rows. initializeData copies the descriptor's fields into this view, hasPaddingTop may
 * then be set, and notifyDataChanged discards every child and rebuilds everything from that stored
 * state. Each row receives the shared OnRowChangedListener. A click on the optional tips label
 * goes to the same listener, using the tips view's id. Rows are looked up again by view id to
 * update their content or read it.
 */
package com.valleno.baseplatform.coreui.box.group;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.EditRowView;
import com.valleno.baseplatform.coreui.box.row.NormalRowView;
import com.valleno.baseplatform.coreui.box.row.OneRowView;
import com.valleno.baseplatform.coreui.box.row.RightLeftLableRowView;
import com.valleno.baseplatform.coreui.box.row.TagRowView;
import com.valleno.baseplatform.coreui.box.row.TitleListRowView;
import com.valleno.baseplatform.coreui.box.row.ToggleRowView;
import com.valleno.baseplatform.coreui.box.row.TopBottomRowView;
import com.valleno.baseplatform.coreui.box.row.UIBaseRow;
import com.valleno.baseplatform.coreui.box.row.descriptor.BaseRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.EditRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.NormalRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.RightLeftLableDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TagRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TitleListDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.ToggleRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TopBottomLableDescriptor;

import java.util.ArrayList;

public class UIGroup extends LinearLayout implements View.OnClickListener {

    private String title;
    /**
     * Colour resource id, not a colour value; it is applied only when greater than zero.
     */
    private int titleColor;
    /**
     * Text size in sp, applied only when greater than zero.
     */
    private int titleSize;
    private boolean isTitleHtml;
    private ArrayList<BaseRowDescriptor> descriptors;
    private OnRowChangedListener listener;
    private int bgColor;
    /**
     * Colour resource id that notifyDataChanged always resolves, so it must name an existing
     * colour or getColor throws Resources.NotFoundException.
     */
    private int dividerColor;
    private boolean showTips;
    private float density;
    /**
     * Raw pixels; vertical gaps use padding/2, which is 14 by integer division.
     */
    private int padding;
    private Context context;
    /**
     * 是否在顶部留出间隔
     */
    private boolean hasPaddingTop = false;

    public UIGroup(Context context) {
        this(context, null);
    }

    public UIGroup(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public UIGroup(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        initializeView(context);
    }

    private void initializeView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(android.R.color.transparent);
        // Cached for converting the 50 dp minimum row height into pixels.
        density = context.getResources().getDisplayMetrics().density;
        // Fixed at 29 pixels and not scaled by density.
        padding = 29;
    }

    public void initializeData(GroupDescriptor descriptor, OnRowChangedListener listener) {
        // The row list is shared with the descriptor, so later edits to it appear on the next
        // rebuild.
        this.descriptors = descriptor.descriptors;
        this.title = descriptor.title;
        this.titleColor = descriptor.titleColor;
        this.titleSize = descriptor.titleSize;
        this.isTitleHtml = descriptor.isTitleHtml;
        this.bgColor = descriptor.bgColor;
        this.dividerColor = descriptor.dividerColor;
        this.listener = listener;
        this.showTips = descriptor.showTips;
    }

    public void notifyDataChanged() {
        // Removes the old header, rows and dividers, so each call rebuilds from scratch.
        this.removeAllViews();
// A header strip is added when a top gap was requested or a title exists; with neither, the first
// row sits at the very top.
if (hasPaddingTop||title != null) {
    RelativeLayout titleRl = new RelativeLayout(getContext());
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.gravity = Gravity.CENTER_VERTICAL;
    // The header strip is painted with the app_bg colour resource, not the group's own colours.
    titleRl.setBackgroundColor(getResources().getColor(R.color.app_bg));
    addView(titleRl,titleParams);

    TextView titleTv = new TextView(context);
    // With no title, an empty TextView 14 px tall (padding/2) acts only as a spacer that makes the
    // top gap.
    if (title == null){
        RelativeLayout.LayoutParams titleTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                padding/2);
        titleRl.addView(titleTv, titleTvParams);
    }else {
        RelativeLayout.LayoutParams titleTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTvParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Colour and size fall back to the TextView defaults when they are zero or negative.
        if (titleColor > 0) {
            titleTv.setTextColor(getResources().getColor(titleColor));
        }
        if (titleSize > 0) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        // HTML titles get LinkMovementMethod so that links inside them respond to taps.
        if (isTitleHtml) {
            titleTv.setText(Html.fromHtml(title));
            titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            titleTv.setText(title);
        }
        // Padding of 29 px on the sides and 14 px below separates the title from the first row.
        titleTv.setPadding(padding, 0, padding, padding/2);

        titleRl.addView(titleTv, titleTvParams);

        // The tips label sits at the right, vertically centred, and carries the R.id.tips id that
        // onClick checks for.
        if (showTips) {
            TextView tipsTv = new TextView(getContext());
            tipsTv.setOnClickListener(this);
            tipsTv.setText("填写说明");
            tipsTv.setId(R.id.tips);
            tipsTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_quest, 0, 0, 0);
            tipsTv.setCompoundDrawablePadding(5);
            RelativeLayout.LayoutParams tipsTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tipsTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tipsTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tipsTv.setPadding(padding, padding/2, padding, padding/2);
            titleRl.addView(tipsTv, tipsTvParams);
        }
    }
    invalidate();

}
        // Every divider is full width and 2 px tall, and all dividers share this one params
        // object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        // Resolved before the loop even when there are no rows, so dividerColor must always be
        // valid.
        int lineColor = getResources().getColor(dividerColor);
        if (descriptors != null && descriptors.size() > 0) {
            for (int i = 0; i < descriptors.size(); i++) {
                BaseRowDescriptor descriptor = descriptors.get(i);
                UIBaseRow row = null;
                // The checks run in this order and the first instanceof match wins. A descriptor
                // that is none of these eight types leaves row null, and the next call throws
                // NullPointerException.
                if (descriptor instanceof NormalRowDescriptor) {
                    row = new NormalRowView(context);
                }
                else if (descriptor instanceof ToggleRowDescriptor) {
                    row = new ToggleRowView(context);
                }
                else if (descriptor instanceof OneRowDescriptor) {
                    row = new OneRowView(context);
                }
                else if (descriptor instanceof TitleListDescriptor) {
                    row = new TitleListRowView(context);
                }
                else if (descriptor instanceof RightLeftLableDescriptor) {
                    row = new RightLeftLableRowView(context);
                }
                else if (descriptor instanceof TopBottomLableDescriptor) {
                    row = new TopBottomRowView(context);
                }
                else if (descriptor instanceof TagRowDescriptor) {
                    row = new TagRowView(context);
                }else if (descriptor instanceof EditRowDescriptor) {
                    row = new EditRowView(context);
                }
                // The minimum height is 50 dp; at density 2.0 that gives (int)(50 * 2.0) = 100 px.
                row.setMinimumHeight((int) (50 * density));
                // The id comes from descriptor.rowId so that lookups by rowId in UIBox and UIGroup
                // find this row. If two rows share a rowId, findViewById returns only one of them.
                row.setId(descriptor.rowId);
                row.setOnRowChangedListener(listener);
                row.notifyDataChanged(descriptor);
                addView(row);
                // A divider follows only rows that ask for one and never follows the last row;
                // with three rows that all want one, two dividers are added.
                if (i != descriptors.size() - 1 && descriptor.hasDivideLine) {
                    View view = new View(context);
                    view.setBackgroundColor(lineColor);
                    addView(view, params);
                }
            }
        }
    }

    public void notifyDataChanged(int rowId, String content) {
        // A missing id is ignored, and a view with this id that is not a UIBaseRow fails the cast.
        UIBaseRow uiBaseRow = (UIBaseRow) findViewById(rowId);
        if (uiBaseRow != null) {
            uiBaseRow.notifyDataChanged(content);
        }
    }

    public void notifyDataChanged(int rowId, BaseRowDescriptor descriptor) {
        UIBaseRow uiBaseRow = (UIBaseRow) findViewById(rowId);
        if (uiBaseRow != null) {
            uiBaseRow.notifyDataChanged(descriptor);
        }
    }

    public String getContentById(int id) {
        // Returns null when no view in this group has the id.
        UIBaseRow view = (UIBaseRow) findViewById(id);
        String content = null;
        if (view != null) {
            content = view.getContent();
        }
        return content;
    }

    public void hasPaddingTop(boolean hasPaddingTop) {
        // Read only by notifyDataChanged, so set it before the rebuild.
        this.hasPaddingTop = hasPaddingTop;
    }

    @Override
    public void onClick(View v) {
        // Only the tips label is handled, and the listener receives R.id.tips as the id, so
        // listeners must tell it apart from real row ids.
        if (listener != null && v.getId() == R.id.tips) {
            listener.onRowChanged(v.getId());
        }
    }
}
