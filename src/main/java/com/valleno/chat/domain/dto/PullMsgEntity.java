/*
 * Plain holder for one pusher notification: the channel, the event name and a payload. Every field
 * stays null until it is set, and no field is checked.
 */
package com.valleno.chat.domain.dto;

/**
 * pusher 推来的通知：channel 订阅频道，event 事件名（pull-message），data 消息 guid 或房间号
 */
public class PullMsgEntity {

    private String channel;
    private String event;
    /**
     * The payload is a message guid or a room number depending on the notification, so its meaning
     * comes from the event.
     */
    private String data;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
