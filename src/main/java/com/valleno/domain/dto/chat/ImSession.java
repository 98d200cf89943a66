/*
 * Holds one row of the session counters: a nullable Long id, the userId and type that PushDBHelper
 * matches on, and the last message, last time and unread count. PushDBHelper sets userId and type
 * and copies in the stored id before insertOrReplace, so each user and type keeps a single row.
 * The full constructor takes all six fields in declaration order.
 */
package com.valleno.domain.dto.chat;

import java.io.Serializable;

/**
 * The unread counter and last message of one push/notice session of a user (types 98, 99, 100).
 */
public class ImSession implements Serializable {
    /**
     * A Long rather than a long, because null marks a session that is not stored yet, such as the
     * new one getImSession returns.
     */
    private Long id;
    private String userId;
    private int type;
    private String last_message;
    private long last_doing_time;
    private int unread;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public ImSession() {
    }

    public ImSession(Long id, String userId, int type, String last_message, long last_doing_time, int unread) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.last_message = last_message;
        this.last_doing_time = last_doing_time;
        this.unread = unread;
    }
}
