/*
 * Per-session notification flags notify_desktop and notify_mobile, stored as ints under snake_case
 * names matching the sample keys. Both are 0 until set, so an unset flag and an explicit 0 read
 * the same.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;

public class SessionPreference implements Serializable{
    /**
     * notify_desktop : 0
     * notify_mobile : 1
     */

    private int notify_desktop;
    private int notify_mobile;

    public int getNotify_desktop() {
        return notify_desktop;
    }

    public void setNotify_desktop(int notify_desktop) {
        this.notify_desktop = notify_desktop;
    }

    public int getNotify_mobile() {
        return notify_mobile;
    }

    public void setNotify_mobile(int notify_mobile) {
        this.notify_mobile = notify_mobile;
    }
}
