/*
 * Callbacks for the left and right buttons of a two-button dialog.
 */
package com.valleno.baseplatform.coreui.popupwindow.callback;

public interface OnLeftRightClickListener {
    void onLeftClick();

    void onRightClick();
}
