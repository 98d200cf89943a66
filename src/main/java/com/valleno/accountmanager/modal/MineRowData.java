/*
 * Serializable model for one menu row: an id, an icon resource, a name and a trailing icon
 * resource, each set through a chaining setter that returns this. The static constants give seven
 * distinct ids, 1 through 7, that callers can compare against id.
 */
package com.valleno.accountmanager.modal;

import java.io.Serializable;

public class MineRowData implements Serializable {

    public static final int INVITE_FRIENDS_ID = 1;
    public static final int MY_ORDER_ID = 2;
    public static final int NAME_AUTH_ID = 3;
    public static final int RISK_ID = 4;
    public static final int SAVE_CENTER_ID = 5;
    public static final int PROTOCOL_ID = 6;
    public static final int SYS_SETTING_ID = 7;

    /**
     * Defaults to 0, which matches none of the seven constants until setId is called.
     */
    public int id;
    public int iconResId;
    public String name;
    public int moreIconResId;

    public MineRowData setId(int id) {
        this.id = id;
        return this;
    }

    public MineRowData setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public MineRowData setName(String name) {
        this.name = name;
        return this;
    }

    public MineRowData setMoreIconResId(int moreIconResId) {
        this.moreIconResId = moreIconResId;
        return this;
    }
}
