/*
 * Row with a label and a switch. notifyDataChanged copies the label and checked state from a
 * ToggleRowDescriptor into the views. A user toggle writes back into that same descriptor and then
 * calls the listener with the row id and "true" or "false". getContent reports the same text, so
 * the descriptor holds the single copy of the state.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.ToggleRowDescriptor;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.togglebutton.SwitchButton;

/**
 * 标题 + 开关的row，开关变化时通知 onRowChanged(rowId, "true"/"false")
 */
public class ToggleRowView extends UIBaseRow<ToggleRowDescriptor> implements SwitchButton.OnCheckedChangeListener {

    private UITextView mLabelTV;
    private SwitchButton mSwitchButton;

    public ToggleRowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
        mLabelTV = (UITextView) findViewById(R.id.toggle_row_label_tv);
        mSwitchButton = (SwitchButton) findViewById(R.id.toggle_row_switch);
        mSwitchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void notifyDataChanged(ToggleRowDescriptor descriptor) {
        // Stored before the null check, so after a null update both getContent and
        // onCheckedChanged see no descriptor.
        this.descriptor = descriptor;
        if (descriptor == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setBackgroundColor(Color.WHITE);
        mLabelTV.setText(descriptor.label);
        mSwitchButton.setChecked(descriptor.checked);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (descriptor != null) {
            // Updated first, so the descriptor and getContent already hold the new state when the
            // listener runs.
            descriptor.checked = isChecked;
            if (listener != null) {
                listener.onRowChanged(descriptor.rowId, String.valueOf(isChecked));
            }
        }
    }

    @Override
    public String getContent() {
        return descriptor == null ? null : String.valueOf(descriptor.checked);
    }
}
