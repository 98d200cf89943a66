/*
 * Holds an access key, a socket id and a list of Channel objects. It has only the implicit
 * no-argument constructor, so every field is null until its setter runs.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;
import java.util.List;

public class SessionAuthRequestEntity implements Serializable{
    private String acc_key;
    private List<Channel> channels;
    private String socket_id;

    public String getAcc_key() {
        return acc_key;
    }

    public void setAcc_key(String acc_key) {
        this.acc_key = acc_key;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public String getSocket_id() {
        return socket_id;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }
}
