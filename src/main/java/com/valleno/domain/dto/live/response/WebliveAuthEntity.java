/*
 * Holds an auth string with a channel, a channel id and a chat channel id, the same two ids that
 * SingleLiveVideoResultEntity carries for a room.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

public class WebliveAuthEntity implements Serializable {
    /**
     * Kept as an opaque string, and nothing here checks or expires it.
     */
    private String auth;
    private String channel;
    private String channel_id;
    private String chat_channel_id;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChat_channel_id() {
        return chat_channel_id;
    }

    public void setChat_channel_id(String chat_channel_id) {
        this.chat_channel_id = chat_channel_id;
    }
}
