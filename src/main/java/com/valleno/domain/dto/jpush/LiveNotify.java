/*
 * Payload for a live notification: text content, a numeric assort, topic, thumbnail, live type and
 * a reference id. Implementing NotifyBeanInterface lets it be handled alongside the other notify
 * beans.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class LiveNotify implements Serializable,NotifyBeanInterface {
    /**
     * A fixed serialVersionUID keeps Java serialization accepting earlier serialized instances
     * after compatible edits to the class. Changing the value makes those older forms fail to
     * load.
     */
    private static final long serialVersionUID = 985063437;

    private String content;
    private long assort;
    private String topic;
    private String thumbnail;
    private int liveType;
    private String refId;

    public LiveNotify() {
    }

    public LiveNotify(String content, long assort, String topic, String thumbnail, int liveType,String refId) {
        this.content = content;
        this.assort = assort;
        this.topic = topic;
        this.thumbnail = thumbnail;
        this.liveType = liveType;
        this.refId = refId;
    }

    /**
     * Static, so it is read from the class and needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAssort() {
        return assort;
    }

    public void setAssort(long assort) {
        this.assort = assort;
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

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
