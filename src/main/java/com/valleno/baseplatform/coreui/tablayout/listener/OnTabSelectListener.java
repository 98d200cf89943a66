/*
 * Receives a tab's position when it becomes selected or is selected again.
 */
package com.valleno.baseplatform.coreui.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
