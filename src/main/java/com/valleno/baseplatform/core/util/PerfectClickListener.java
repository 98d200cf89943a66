/*
 * Filters rapid clicks: a click reaches onNoMultiClick if its view id differs from the last
 * accepted one, or if more than MIN_CLICK_DELAY_TIME ms have passed since that click.
 */
package com.valleno.baseplatform.core.util;

import android.view.View;

import java.util.Calendar;

/**
 * 防止多次重复点击时间间隔
 */
public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int tempId = v.getId();
        if (id != tempId) {
            id = tempId;
            lastClickTime = currentTime;
            onNoMultiClick(v);
        } else if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoMultiClick(v);
        }
    }

    protected abstract void onNoMultiClick(View v);
}
