/*
 * Vertical container that builds one UIGroup view per GroupDescriptor. Callers pass the
 * descriptors and a row listener to initializeData, may set hasPaddingTop, and then call
 * notifyDataChanged to rebuild every group; nothing appears until that call. Rows are found later
 * by view id anywhere inside the box, either to push new content into them or to read it back.
 */
package com.valleno.baseplatform.coreui.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.UIGroup;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.UIBaseRow;
import com.valleno.baseplatform.coreui.box.row.descriptor.BaseRowDescriptor;

import java.util.List;

public class UIBox extends LinearLayout {

    /**
     * Holds the caller's list by reference, so changes to it show only after the next
     * notifyDataChanged.
     */
    private List<GroupDescriptor> descriptors;

    private OnRowChangedListener listener;
    private Context context;
    /**
     * 是否在每组顶部留出间隔
     */
    private boolean hasPaddingTop;

    public UIBox(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        initializeView(context);
    }

    public UIBox(Context context, AttributeSet attr) {
        super(context, attr);
        initializeView(context);
    }

    public UIBox(Context context) {
        super(context);
        initializeView(context);
    }

    /**
     * findViewById searches this box and every nested group and row, and returns null when no view
     * has the id.
     */
    public View getChildViewById(int id) {
        return this.findViewById(id);
    }

    private void initializeView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initializeData(List<GroupDescriptor> descriptor, OnRowChangedListener listener) {
        this.descriptors = descriptor;
        this.listener = listener;
    }

    public void notifyDataChanged() {
        // Clears the previous groups so that repeated calls rebuild the groups instead of
        // appending to them.
        this.removeAllViews();
        if (descriptors == null || descriptors.size() <= 0) {
            // A null or empty list hides the whole box, leaving no empty space.
            setVisibility(View.GONE);
        }
        else {
            float density = context.getResources().getDisplayMetrics().density;
            // One template holds the margins, and each group gets its own copy at addView, so the
            // next iteration's margins do not change an earlier group.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < descriptors.size(); i++) {
                UIGroup group = new UIGroup(context);
                group.initializeData(descriptors.get(i), listener);
                // Must be set before group.notifyDataChanged, because the group reads the flag
                // while it builds its header.
                if (hasPaddingTop) {
                    group.hasPaddingTop(true);
                }
                group.notifyDataChanged();
                if (descriptors.get(i).groupBg == 0) {
                }
                else {
                }
                // The descriptor margins are used as raw pixel values.
                params.leftMargin = descriptors.get(i).leftMargin;
                params.topMargin = descriptors.get(i).topMargin;
                params.rightMargin = descriptors.get(i).rightMargin;
                params.bottomMargin = descriptors.get(i).bottomMargin;
                addView(group, new LinearLayout.LayoutParams(params));
            }
            setVisibility(View.VISIBLE);
        }
        this.invalidate();
    }

    public void notifyDataChanged(int rowId, String content) {
        // A missing id is ignored, but a view with this id that is not a UIBaseRow makes the cast
        // throw ClassCastException.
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
        // Returns null when no view has the id, and uses the same cast rule as the update methods.
        UIBaseRow view = (UIBaseRow) findViewById(id);
        String content = null;
        if (view != null) {
            content = view.getContent();
        }
        return content;
    }

    /**
     * Takes effect only on the next notifyDataChanged.
     */
    public void hasPaddingTop(boolean hasPaddingTop) {
        this.hasPaddingTop = hasPaddingTop;
    }
}
