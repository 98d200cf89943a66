/*
 * Adds the switch state to a single row; ToggleRowView shows it and writes user toggles back into
 * it.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

/**
 * 带开关的row（ToggleRowView）
 */
public class ToggleRowDescriptor extends OneRowDescriptor {

    public boolean checked;

    public ToggleRowDescriptor(int rowId) {
        super(rowId);
    }
}
