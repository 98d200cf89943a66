/*
 * Holds a user's time zone and notification preferences as a serializable bean, read and written
 * through one getter and setter per field. The no-argument constructor gives the time zone and the
 * do-not-disturb object non-null starting values, while the five-argument constructor stores
 * exactly what it is passed. The three notification switches are longs and stay at zero unless
 * set.
 */
package com.valleno.domain.dto.user.signin;

import java.io.Serializable;

/**
 * 用户偏好设置
 */
public class Preference implements Serializable{

    /**
     * Fixed serialization id; changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 366033833L;

    /**
     * Time zone text; it starts as an empty string with the no-argument constructor, and as
     * whatever is passed with the five-argument one.
     */
    private String time_zone;
    /**
     * 开启手机推送
     */
    private long notify_mobile;
    /**
     * 开启网页推送
     */
    private long notify_desktop;
    /**
     * 开启网页推送提醒(有声音提醒)
     */
    private long notify_desktop_sound;
    /**
     * 开启手机勿扰模式
     */
    private Notify_avoid_disturb notify_avoid_disturb;

    public long getNotify_mobile() {
        return notify_mobile;
    }

    public void setNotify_mobile(long notify_mobile) {
        this.notify_mobile = notify_mobile;
    }

    public long getNotify_desktop() {
        return notify_desktop;
    }

    public void setNotify_desktop(long notify_desktop) {
        this.notify_desktop = notify_desktop;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public long getNotify_desktop_sound() {
        return notify_desktop_sound;
    }

    public void setNotify_desktop_sound(long notify_desktop_sound) {
        this.notify_desktop_sound = notify_desktop_sound;
    }

    public Notify_avoid_disturb getNotify_avoid_disturb() {
        return notify_avoid_disturb;
    }

    public void setNotify_avoid_disturb(Notify_avoid_disturb notify_avoid_disturb) {
        this.notify_avoid_disturb = notify_avoid_disturb;
    }

    /**
     * Leaves all three switches at zero and creates a fresh do-not-disturb object, so callers of
     * this constructor never get null from the time zone or do-not-disturb getters.
     */
    public Preference() {
        this.time_zone = "";
        this.notify_avoid_disturb = new Notify_avoid_disturb();
    }

    /**
     * Stores the arguments without copying or checking, so a null time zone or do-not-disturb
     * argument stays null.
     */
    public Preference(long notify_mobile, long notify_desktop, String time_zone, long notify_desktop_sound, Notify_avoid_disturb notify_avoid_disturb) {
        this.notify_mobile = notify_mobile;
        this.notify_desktop = notify_desktop;
        this.time_zone = time_zone;
        this.notify_desktop_sound = notify_desktop_sound;
        this.notify_avoid_disturb = notify_avoid_disturb;
    }

	@Override
	public String toString() {
		// Prints the fields in a fixed order; string concatenation renders a null time zone or
		// do-not-disturb value as null instead of throwing.
		return "Preference [notify_mobile = " + notify_mobile
				+ ", notify_desktop = " + notify_desktop + ", time_zone = "
				+ time_zone + ", notify_desktop_sound = "
				+ notify_desktop_sound + ", notify_avoid_disturb = "
				+ notify_avoid_disturb + "]";
	}
}
