/*
 * Callback that receives the clicked view and its adapter position.
 */
package com.valleno.baseplatform.coreui.recyclerview.callback;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int postion);


}
