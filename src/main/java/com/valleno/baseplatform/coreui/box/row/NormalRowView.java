/*
 * Adds nothing to OneRowView; layout and behaviour come from it unchanged.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;

/**
 * 带图标的普通row，布局和行为同 OneRowView
 */
public class NormalRowView extends OneRowView {

    public NormalRowView(Context context) {
        super(context);
    }
}
