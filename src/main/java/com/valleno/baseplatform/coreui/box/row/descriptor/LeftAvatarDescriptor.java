/*
 * Holds the settings for a row with a left icon, label, detail text, action flag and two further
 * resource ids.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import android.view.Gravity;

public class LeftAvatarDescriptor extends BaseRowDescriptor {
    public int iconResId;
    /**
     * The alignment defaults to Gravity.LEFT and has no setter, so callers assign the field
     * directly.
     */
    public int gravity = Gravity.LEFT;
    public String label;
    public String detailLabel;
    public boolean hasAction;
    public int degreeResId;
    public int typeResId;


    public LeftAvatarDescriptor(int rowId) {
        super(rowId);
    }


    /**
     * These setters return void, so unlike the other descriptors they can't be chained.
     */
    public void iconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void label(String label) {
        this.label = label;
    }

    public void detailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }

    public void hasAction(boolean hasAction) {
        this.hasAction = hasAction;
    }

    public void degreeResId(int degreeResId) {
        this.degreeResId = degreeResId;
    }

    public void typeResId(int typeResId) {
        this.typeResId = typeResId;
    }
}
