/*
 * Mutable record of a past live session. It holds the room, channel and chat channel ids, the
 * topic, an avatar URL, the last message and its time, and int counters. It has only getters and
 * setters with no checks, so unset strings stay null and ints stay 0. It implements Serializable,
 * and every field is a String or an int, both of which serialize.
 */
package com.valleno.nniulive.domain;

import java.io.Serializable;

public class HistoryLiveBean implements Serializable{
    /**
     * Raw int with no values defined here; it reads 0 until set.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getChat_channel_id() {
        return chat_channel_id;
    }

    public void setChat_channel_id(String chat_channel_id) {
        this.chat_channel_id = chat_channel_id;
    }

    /**
     * These fields sit below their accessors, which Java allows because field order in a class
     * doesn't matter for access.
     */
    private String liveRoomId;
    private String channelId;
    private String chat_channel_id;

    private String topicName;
    private String userAvatarUrl;
    private String lastMsg;
    /**
     * Kept as a String while date is an int, so no time parsing or conversion happens in this
     * class.
     */
    private String lastmsgCreateTime;
    private int date;
    private int interact;
    /**
     * Snake_case like chat_channel_id, unlike the other fields, and its accessors keep that
     * spelling.
     */
    private int visitor_count;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastmsgCreateTime() {
        return lastmsgCreateTime;
    }

    public void setLastmsgCreateTime(String lastmsgCreateTime) {
        this.lastmsgCreateTime = lastmsgCreateTime;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getInteract() {
        return interact;
    }

    public void setInteract(int interact) {
        this.interact = interact;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }
}
