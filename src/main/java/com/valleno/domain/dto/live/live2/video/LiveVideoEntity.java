/*
 * Holds the values of one video as a serializable object: six Strings (_id, vip_live_room_id,
 * record_time, picture_url, title, title_url) and seven ints (is_free, play_count, order, status,
 * create_time, update_time, is_play). Beyond the thirteen-argument constructor, the getter and
 * setter pairs and toString it has no behavior, so every value is exactly what the caller put in.
 */
package com.valleno.domain.dto.live.live2.video;

import java.io.Serializable;

/**
 *
 *
 * 视频
 */
public class LiveVideoEntity implements Serializable {

    /**
     * Getter and setter names keep the underscores (get_id, getRecord_time), so under JavaBeans
     * naming the property names are _id, record_time and so on, matching the fields.
     */
    private String _id;
    private String vip_live_room_id;
    /**
     * record_time is a String while create_time and update_time are ints, so the two kinds of time
     * value cannot be compared without a conversion.
     */
    private String record_time;
    private String picture_url;
    private String title;
    private String title_url;
    private int is_free;
    private int play_count;
    private int order;
    private int status;
    /**
     * As ints, create_time and update_time hold at most 2147483647; a larger value cannot be
     * stored here.
     */
    private int create_time;
    private int update_time;
    private int is_play;

    /**
     * Leaves every int at 0 and every String null, so a 0 in is_free, status or is_play cannot be
     * told apart from a 0 that was set.
     */
    public LiveVideoEntity() {
    }

    /**
     * Arguments follow field declaration order; the last seven are all ints, so swapping two of
     * them, say order and status, still compiles and callers must keep the positions right.
     */
    public LiveVideoEntity(String _id, String vip_live_room_id, String record_time, String picture_url, String title, String title_url, int is_free, int play_count, int order, int status, int create_time, int update_time, int is_play) {
        this._id = _id;
        this.vip_live_room_id = vip_live_room_id;
        this.record_time = record_time;
        this.picture_url = picture_url;
        this.title = title;
        this.title_url = title_url;
        this.is_free = is_free;
        this.play_count = play_count;
        this.order = order;
        this.status = status;
        this.create_time = create_time;
        this.update_time = update_time;
        this.is_play = is_play;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getVip_live_room_id() {
        return vip_live_room_id;
    }

    public void setVip_live_room_id(String vip_live_room_id) {
        this.vip_live_room_id = vip_live_room_id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_url() {
        return title_url;
    }

    public void setTitle_url(String title_url) {
        this.title_url = title_url;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    @Override
    public String toString() {
        // Strings print quoted and ints unquoted; a default instance starts with _id='null',
        // vip_live_room_id='null' and ends with update_time=0, is_play=0}.
        return "LiveVideoEntity{" +
                "_id='" + _id + '\'' +
                ", vip_live_room_id='" + vip_live_room_id + '\'' +
                ", record_time='" + record_time + '\'' +
                ", picture_url='" + picture_url + '\'' +
                ", title='" + title + '\'' +
                ", title_url='" + title_url + '\'' +
                ", is_free=" + is_free +
                ", play_count=" + play_count +
                ", order=" + order +
                ", status=" + status +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", is_play=" + is_play +
                '}';
    }
}
