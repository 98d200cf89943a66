/*
 * Holds one pulled message: a nested body and sender object, an id, a creation time, a state
 * string, a type and three int flags. All of them are set and read through plain accessors without
 * checks.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * 拉取消息返回对象
 *
 */
public class MessagesEntity implements Serializable{

    /**
     * Serializing this object with Java serialization also needs the runtime body and from objects
     * to be serializable, or writing it throws NotSerializableException.
     */
    private PullMessagesBody body;

    private String _id;

    /**
     * A double, so fractional values are kept; it reads 0.0 when nothing sets it.
     */
    private double create_time;

    private PullMessagesFrom from;

    /**
     * The three is_ flags are ints rather than booleans, so any integer is accepted, and unset
     * flags read 0.
     */
    private int is_favorite;

    private int is_star;

    private int is_unread;

    private String state;

    /**
     * A primitive int defaulting to 0, so an unset type reads the same as a type of 0.
     */
    private int type;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    public PullMessagesBody getBody() {
        return body;
    }

    public void setBody(PullMessagesBody body) {
        this.body = body;
    }

    public double getCreate_time() {
        return create_time;
    }

    public void setCreate_time(double create_time) {
        this.create_time = create_time;
    }

    public PullMessagesFrom getFrom() {
        return from;
    }

    public void setFrom(PullMessagesFrom from) {
        this.from = from;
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

}
