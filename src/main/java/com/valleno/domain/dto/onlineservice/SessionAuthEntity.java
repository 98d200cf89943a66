/*
 * Pairs an auth string with a channel string in a serializable holder; both start null and are
 * read and written only through their accessors.
 */
package com.valleno.domain.dto.onlineservice;

import java.io.Serializable;

public class SessionAuthEntity implements Serializable {
    private String auth;
    private String channel;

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
}
