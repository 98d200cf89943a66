/*
 * Describes a VIP live room with the same display fields as OfficialLiveDataEntity (title, topic,
 * thumbnail, type, status, visitor count, explain and lessons type), plus its stream URL and
 * channel list. OfficialLiveDataEntity embeds it under web_live, so one answer can carry both
 * rooms. Int fields read as 0 when absent, while the strings and the list read as null.
 */
package com.valleno.domain.dto.live.live2.viplive;

import com.valleno.domain.dto.live.live2.official.Channels;

import java.io.Serializable;
import java.util.List;

public class VIPLiveEntity implements Serializable {
    private String _id;
    private String title;
    private String topic;
    private String thumbnail;
    private int type;
    private int status;
    private int visitor_count;
    private String explain;
    private int lessons_type;
    /**
     * Named live_rtmp_url here but rtmp_url in OfficialLiveDataEntity, so code copying between the
     * two must map the names by hand.
     */
    private String live_rtmp_url;
    /**
     * Holds Channels from the official package, shared with OfficialLiveDataEntity, and null
     * differs from an empty list.
     */
    private List<Channels> channels;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getLessons_type() {
        return lessons_type;
    }

    public void setLessons_type(int lessons_type) {
        this.lessons_type = lessons_type;
    }

    public String getLive_rtmp_url() {
        return live_rtmp_url;
    }

    public void setLive_rtmp_url(String live_rtmp_url) {
        this.live_rtmp_url = live_rtmp_url;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }
}
