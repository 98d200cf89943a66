/*
 * Supplies one tab's title and the drawable resource ids for its selected and unselected icons.
 */
package com.valleno.baseplatform.coreui.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    public String getTabTitle();

    @DrawableRes
    public int getTabSelectedIcon();

    @DrawableRes
    public int getTabUnselectedIcon();
}
