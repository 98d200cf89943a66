/*
 * Serializable holder for a live room id, a channel id, a chat channel id and a start time. Its
 * plain accessors do no checks, so unset strings stay null and startTime stays 0.
 */
package com.valleno.nniulive.domain;

import java.io.Serializable;

public class LiveInfoDto implements Serializable{
    private String liveRoomId;
    private String channelId;
    private String chatChannelId;
    /**
     * Stored as a long. The class fixes no unit and no range for it.
     */
    private long startTime;

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChatChannelId() {
        return chatChannelId;
    }

    public void setChatChannelId(String chatChannelId) {
        this.chatChannelId = chatChannelId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
