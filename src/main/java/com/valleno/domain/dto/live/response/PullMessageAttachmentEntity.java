/*
 * Describes one attachment as a flat bean of id, creator, a numeric kind, creation time, duration
 * and pixel size, with no derived values or checks.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * 提问的附件
 */
public class PullMessageAttachmentEntity implements Serializable {
    private String _id;
    private int assort;
    private String creator;
    /**
     * created_time and duration are longs, so they can hold values beyond the int range used by
     * several other beans here; both read 0 until set.
     */
    private long created_time;
    private long duration;
    /**
     * width and height default to 0, so a zero size may mean the value was never supplied.
     */
    private int width;
    private int height;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getAssort() {
        return assort;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
