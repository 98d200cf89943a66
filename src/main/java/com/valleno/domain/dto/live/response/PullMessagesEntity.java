/*
 * A batch of pulled messages together with the latest topic, which is held as a plain string.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;
import java.util.List;

public class PullMessagesEntity implements Serializable {
    private List<MessagesEntity> messages;
    /**
     * A string here, while LiveRoomLatestTopicEntity wraps a topic _id in an object.
     */
    private String latest_topic;

    public List<MessagesEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesEntity> messages) {
        this.messages = messages;
    }

    public String getLatest_topic() {
        return latest_topic;
    }

    public void setLatest_topic(String latest_topic) {
        this.latest_topic = latest_topic;
    }
}
