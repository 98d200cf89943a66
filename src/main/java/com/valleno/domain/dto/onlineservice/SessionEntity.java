/*
 * Describes one chat session entry: three identifiers (_id, tid, accid), a display name and
 * avatar, the int marks type and is_helper, an unread count, and the last message with its time.
 * It implements IRecyclerData, so an instance can be handed to code that takes that interface.
 * Every field is set and read only through its own accessor, and none depends on another.
 */
package com.valleno.domain.dto.onlineservice;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class SessionEntity implements Serializable, IRecyclerData {
    private String _id;
    private String tid;
    private String accid;
    private String name;
    private String avatar;
    private int type;
    /**
     * is_helper is an int, not a boolean, so any number supplied is stored as is; it reads 0 when
     * never set.
     */
    private int is_helper;
    private int unread;
    private String last_message;
    /**
     * last_doing_time is a long, so values past the int maximum of 2,147,483,647 fit; it reads 0
     * when never set.
     */
    private long last_doing_time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_helper() {
        return is_helper;
    }

    public void setIs_helper(int is_helper) {
        this.is_helper = is_helper;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public long getLast_doing_time() {
        return last_doing_time;
    }

    public void setLast_doing_time(long last_doing_time) {
        this.last_doing_time = last_doing_time;
    }

}
