/*
 * Plain Serializable record of a chat room's eleven fields, with getters, setters, a no-argument
 * constructor and an all-fields constructor, and no logic. Times are kept as strings and
 * member_count as a stored int, and nothing here keeps them consistent with other data.
 */
package com.valleno.domain.dto.chat;

import java.io.Serializable;

public class Room implements Serializable {
    /**
     * roomid is a primitive long, so a room that has not been filled in has id 0.
     */
    private long roomid;
    private String name;
    private int room_type;
    private String subject;
    private String owner;
    private int member_count;
    /**
     * create_time and update_time are Strings; this class accepts any format and never parses
     * them.
     */
    private String create_time;
    private String update_time;
    /**
     * Both booleans are false by default, and their getters use the get prefix rather than is.
     */
    private boolean message_switch;
    private boolean is_top;
    private String ext;

    public long getRoomid() {
        return roomid;
    }

    public void setRoomid(long roomid) {
        this.roomid = roomid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public boolean getMessage_switch() {
        return message_switch;
    }

    public void setMessage_switch(boolean message_switch) {
        this.message_switch = message_switch;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Room() {
    }

    /**
     * Takes all eleven fields in declaration order; the two adjacent booleans, or any two of the
     * Strings, can be swapped without a compile error.
     */
    public Room(long roomid, String name, int room_type, String subject, String owner, int member_count, String create_time, String update_time, boolean message_switch, boolean is_top, String ext) {
        this.roomid = roomid;
        this.name = name;
        this.room_type = room_type;
        this.subject = subject;
        this.owner = owner;
        this.member_count = member_count;
        this.create_time = create_time;
        this.update_time = update_time;
        this.message_switch = message_switch;
        this.is_top = is_top;
        this.ext = ext;
    }
}
