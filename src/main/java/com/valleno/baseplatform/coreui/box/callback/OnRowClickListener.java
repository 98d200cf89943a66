/*
 * Callback reporting a row click together with a RowActionEnum action value.
 */
package com.valleno.baseplatform.coreui.box.callback;

import com.valleno.baseplatform.coreui.box.action.RowActionEnum;

public interface OnRowClickListener {
    void onRowClick(RowActionEnum action);
}
