/*
 * Same shape as SessionAuthRequestEntity, except that it carries one channel String instead of a
 * list of Channel objects. All three fields stay null until set.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;

public class WebliveAuthRequestEntity implements Serializable{

    private String acc_key;
    private String channel;
    private String socket_id;

    public String getAcc_key() {
        return acc_key;
    }

    public void setAcc_key(String acc_key) {
        this.acc_key = acc_key;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSocket_id() {
        return socket_id;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }
}
