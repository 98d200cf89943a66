/*
 * Holds one live room's data as a mutable bean: an id and number, the creation time, a topic
 * count, nested advisor and latest-topic objects, and the advert and stream URLs, each read and
 * written through a plain getter and setter with no checks or defaults. The accessors keep the
 * snake_case spelling, so bean introspection derives property names equal to the field names; for
 * example getCreate_time gives create_time and get_id gives _id.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * get room
 *
 */
public class LiveRoomDataEntity implements Serializable {

    private String _id;

    private LiveRoomAdvisorEntity advisor;

    /**
     * An int, so any value set here must fit within 2147483647; it reads 0 until set.
     */
    private int create_time;

    private String number;

    /**
     * A primitive int, so an unset count reads 0 and cannot be told apart from a real count of
     * zero.
     */
    private int topic_count;

    private LiveRoomLatestTopicEntity latest_topic;

    private String advert_url;

    private String live_flv_url;    // 房间直播流地址

    /**
     * The three stream URL fields are separate strings. Nothing here keeps them consistent with
     * each other, and each stays null until its setter runs.
     */
    private String live_hls_url;

    private String live_rtmp_url;

    /**
     * Kept as a String, unlike the int create_time, so no parsing or range check happens on it
     * here.
     */
    private String live_time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public LiveRoomAdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(LiveRoomAdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public LiveRoomLatestTopicEntity getLatest_topic() {
        return latest_topic;
    }

    public void setLatest_topic(LiveRoomLatestTopicEntity latest_topic) {
        this.latest_topic = latest_topic;
    }

    public String getAdvert_url() {
        return advert_url;
    }

    public void setAdvert_url(String advert_url) {
        this.advert_url = advert_url;
    }

    public String getLive_flv_url() {
        return live_flv_url;
    }

    public void setLive_flv_url(String live_flv_url) {
        this.live_flv_url = live_flv_url;
    }

    public String getLive_hls_url() {
        return live_hls_url;
    }

    public void setLive_hls_url(String live_hls_url) {
        this.live_hls_url = live_hls_url;
    }

    public String getLive_rtmp_url() {
        return live_rtmp_url;
    }

    public void setLive_rtmp_url(String live_rtmp_url) {
        this.live_rtmp_url = live_rtmp_url;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }
}
