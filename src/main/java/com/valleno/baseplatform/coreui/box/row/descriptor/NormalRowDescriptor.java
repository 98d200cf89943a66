/*
 * Adds nothing to OneRowDescriptor; it only gives NormalRowView its own descriptor type.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

/**
 * 带图标的普通row（NormalRowView）
 */
public class NormalRowDescriptor extends OneRowDescriptor {

    public NormalRowDescriptor(int rowId) {
        super(rowId);
    }
}
