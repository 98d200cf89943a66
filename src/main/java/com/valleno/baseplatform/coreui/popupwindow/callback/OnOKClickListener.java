/*
 * Single callback that runs when a confirm button is clicked.
 */
package com.valleno.baseplatform.coreui.popupwindow.callback;

/**
 * 包含确定回调
 *
 */
public interface OnOKClickListener {

    void onOkClick();

}
