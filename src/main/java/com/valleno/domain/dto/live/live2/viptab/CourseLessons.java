/*
 * Describes one lesson as plain stored values: an id, a title, a duration and a creation time held
 * as int, three cover image URLs, a video URL and three live stream URLs. Nothing is computed or
 * checked; each setter overwrites one field and each getter returns it unchanged.
 * PracticalCourseLessons and SystemCourseLessons extend this class without adding members, so
 * every field here is shared by both.
 */
package com.valleno.domain.dto.live.live2.viptab;

import java.io.Serializable;

public class CourseLessons implements Serializable {
    private String _id;
    /**
     * Primitive, so a lesson made with the no-argument constructor and never given a duration
     * reads as 0, the same as a real zero.
     */
    private int live_duration;
    private String cover_url;
    private String device_cover_url;
    private String device_cover_thumb_url;
    private String title;
    /**
     * Held as int, so it can only store values from -2147483648 to 2147483647.
     */
    private int create_time;
    private String video_url;
    /**
     * The three live stream URLs are independent strings; none is derived from another, so each
     * must be set on its own.
     */
    private String live_flv_url;
    private String live_hls_url;
    private String live_rtmp_url;

    public CourseLessons() {
    }

    /**
     * Eleven positional arguments, nine of them Strings. The compiler cannot catch two Strings
     * passed in swapped order, for example cover_url and video_url, so call sites must keep
     * exactly this order.
     */
    public CourseLessons(String _id, int live_duration, String cover_url, String device_cover_url, String device_cover_thumb_url,
                         String title, int create_time, String video_url, String live_flv_url, String live_hls_url, String live_rtmp_url) {
        this._id = _id;
        this.live_duration = live_duration;
        this.cover_url = cover_url;
        this.device_cover_url = device_cover_url;
        this.device_cover_thumb_url = device_cover_thumb_url;
        this.title = title;
        this.create_time = create_time;
        this.video_url = video_url;
        this.live_flv_url = live_flv_url;
        this.live_hls_url = live_hls_url;
        this.live_rtmp_url = live_rtmp_url;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void setLive_duration(int live_duration) {
        this.live_duration = live_duration;
    }

    public int getLive_duration() {
        return live_duration;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setDevice_cover_url(String device_cover_url) {
        this.device_cover_url = device_cover_url;
    }

    public String getDevice_cover_url() {
        return device_cover_url;
    }

    public void setDevice_cover_thumb_url(String device_cover_thumb_url) {
        this.device_cover_thumb_url = device_cover_thumb_url;
    }

    public String getDevice_cover_thumb_url() {
        return device_cover_thumb_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setLive_flv_url(String live_flv_url) {
        this.live_flv_url = live_flv_url;
    }

    public String getLive_flv_url() {
        return live_flv_url;
    }

    public void setLive_hls_url(String live_hls_url) {
        this.live_hls_url = live_hls_url;
    }

    public String getLive_hls_url() {
        return live_hls_url;
    }

    public void setLive_rtmp_url(String live_rtmp_url) {
        this.live_rtmp_url = live_rtmp_url;
    }

    public String getLive_rtmp_url() {
        return live_rtmp_url;
    }
}
