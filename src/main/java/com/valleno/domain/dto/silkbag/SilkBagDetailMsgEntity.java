/*
 * Describes one message in a detail list: an id string, a SilkBagDetailMsgBodyEntity body, a
 * creation time held as a double, three int flags, an int type and a string state. Instances sit
 * in the messages list of SilkBagDetailMsgListEntity, and every field has a getter and setter
 * named after its underscored field name. No serialVersionUID is declared, so Java derives one
 * from the class shape, and adding or removing a field makes instances serialized under the old
 * shape unreadable.
 */
package com.valleno.domain.dto.silkbag;

import java.io.Serializable;

/**
 * 尺素详情msg实体类
 */
public class SilkBagDetailMsgEntity implements Serializable {
    private String _id;
    private SilkBagDetailMsgBodyEntity body;
    /**
     * Kept as a double, so toString prints large values in exponent form; a value of 1600000000.0
     * appears as create_time=1.6E9.
     */
    private double create_time;
    /**
     * is_favorite, is_star and is_unread start at 0 when the no-argument constructor is used, and
     * nothing here limits them to any range.
     */
    private int is_favorite;
    private int is_star;
    private int is_unread;
    private int type;
    private String state;

    public SilkBagDetailMsgEntity() {
    }

    /**
     * The four int parameters is_favorite, is_star, is_unread and type sit side by side, so
     * passing them in the wrong order still compiles and silently mixes up the fields.
     */
    public SilkBagDetailMsgEntity(String _id, SilkBagDetailMsgBodyEntity body, double create_time, int is_favorite, int is_star, int is_unread, int type, String state) {
        this._id = _id;
        this.body = body;
        this.create_time = create_time;
        this.is_favorite = is_favorite;
        this.is_star = is_star;
        this.is_unread = is_unread;
        this.type = type;
        this.state = state;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public SilkBagDetailMsgBodyEntity getBody() {
        return body;
    }

    public void setBody(SilkBagDetailMsgBodyEntity body) {
        this.body = body;
    }

    public double getCreate_time() {
        return create_time;
    }

    public void setCreate_time(double create_time) {
        this.create_time = create_time;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getIs_unread() {
        return is_unread;
    }

    public void setIs_unread(int is_unread) {
        this.is_unread = is_unread;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "SilkBagDetailMsgEntity{" +
                "_id='" + _id + '\'' +
                ", body=" + body +
                ", create_time=" + create_time +
                ", is_favorite=" + is_favorite +
                ", is_star=" + is_star +
                ", is_unread=" + is_unread +
                ", type=" + type +
                ", state='" + state + '\'' +
                '}';
    }
}
