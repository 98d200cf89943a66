/*
 * Serializable holder for notification settings and a time zone, keeping the sample's key names as
 * field names. It only stores and returns values. Nothing checks ranges or the time zone format,
 * so "UTC+08:00" is kept as plain text.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;

public class Preference implements Serializable {
    /**
     * notify_avoid_disturb : {"start":1280}
     * notify_desktop : 0
     * notify_desktop_sound : 5
     * notify_mobile : 0
     * time_zone : UTC+08:00
     */

    private NotifyAvoidDisturb notify_avoid_disturb;
    /**
     * Ints default to 0, which equals the samples' value for notify_desktop and notify_mobile, so
     * an unset field cannot be told apart from an explicit 0.
     */
    private int notify_desktop;
    private int notify_desktop_sound;
    private int notify_mobile;
    private String time_zone;

    public NotifyAvoidDisturb getNotify_avoid_disturb() {
        return notify_avoid_disturb;
    }

    public void setNotify_avoid_disturb(NotifyAvoidDisturb notify_avoid_disturb) {
        this.notify_avoid_disturb = notify_avoid_disturb;
    }

    public int getNotify_desktop() {
        return notify_desktop;
    }

    public void setNotify_desktop(int notify_desktop) {
        this.notify_desktop = notify_desktop;
    }

    public int getNotify_desktop_sound() {
        return notify_desktop_sound;
    }

    public void setNotify_desktop_sound(int notify_desktop_sound) {
        this.notify_desktop_sound = notify_desktop_sound;
    }

    public int getNotify_mobile() {
        return notify_mobile;
    }

    public void setNotify_mobile(int notify_mobile) {
        this.notify_mobile = notify_mobile;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
