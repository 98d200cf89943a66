/*
 * Pairs a channel string with an int type code for a request.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;

public class Channel implements Serializable {
    private String channel;
    private int type;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves channel null and type 0, for code that fills the fields through setters.
     */
    public Channel() {
    }

    public Channel(String channel, int type) {
        this.channel = channel;
        this.type = type;
    }
}
