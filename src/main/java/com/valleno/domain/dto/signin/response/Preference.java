/*
 * Holds a user's notification and time-zone settings as a Serializable bean: three long
 * notification values, a time-zone string and a nested Notify_avoid_disturb value. It is filled
 * either by the five-argument constructor or by setters after the empty constructor. toString
 * prints the five fields in declaration order.
 */
package com.valleno.domain.dto.signin.response;

import java.io.Serializable;

/**
 * Package-private: only types in com.valleno.domain.dto.signin.response can refer to it.
 */
class Preference implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized Preference data readable after edits to
     * the class, as long as this value is kept and the field types stay compatible.
     */
    private static final long serialVersionUID = 366033833;

    /**
     * The notify values are longs, not booleans, so callers compare them against numbers; this
     * class gives no meaning to particular values.
     */
    private long notify_mobile;

    private long notify_desktop;

    private String time_zone;

    private long notify_desktop_sound;

    /**
     * Stays null unless it is passed in or set; toString then prints null for it.
     */
    private Notify_avoid_disturb notify_avoid_disturb;

    public long getNotify_mobile() {
        return this.notify_mobile;
    }

    public void setNotify_mobile(long notify_mobile) {
        this.notify_mobile = notify_mobile;
    }

    public long getNotify_desktop() {
        return this.notify_desktop;
    }

    public void setNotify_desktop(long notify_desktop) {
        this.notify_desktop = notify_desktop;
    }

    public String getTime_zone() {
        return this.time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public long getNotify_desktop_sound() {
        return this.notify_desktop_sound;
    }

    public void setNotify_desktop_sound(long notify_desktop_sound) {
        this.notify_desktop_sound = notify_desktop_sound;
    }

    public Notify_avoid_disturb getNotify_avoid_disturb() {
        return this.notify_avoid_disturb;
    }

    public void setNotify_avoid_disturb(Notify_avoid_disturb notify_avoid_disturb) {
        this.notify_avoid_disturb = notify_avoid_disturb;
    }

    public Preference(
            long notify_mobile
            , long notify_desktop
            , String time_zone
            , long notify_desktop_sound
            , Notify_avoid_disturb notify_avoid_disturb
    ) {
        this.notify_mobile = notify_mobile;
        this.notify_desktop = notify_desktop;
        this.time_zone = time_zone;
        this.notify_desktop_sound = notify_desktop_sound;
        this.notify_avoid_disturb = notify_avoid_disturb;
    }

    /**
     * Lets a Preference start empty, with the longs at 0 and the references null, and be filled
     * through the setters afterwards.
     */
    public Preference() {
    }

    @Override
    public String toString() {
        return "Preference ["
                + "notify_mobile = " + notify_mobile
                + ", notify_desktop = " + notify_desktop
                + ", time_zone = " + time_zone
                + ", notify_desktop_sound = " + notify_desktop_sound
                + ", notify_avoid_disturb = " + notify_avoid_disturb
                + "]";

    }

}
