/*
 * Callback for row changes, identified by row id, with or without new text.
 */
package com.valleno.baseplatform.coreui.box.callback;

public interface OnRowChangedListener {
    void onRowChanged(int id);

    void onRowChanged(int id, String content);
}
