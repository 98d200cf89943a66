/*
 * Serializable holder for the three strings in the sample above: acc_key, socket_id and channels.
 * The fields keep the sample's snake_case key names, so a name-based JSON mapper needs no
 * renaming. Every field stays null until set.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;

public class AuthRequestBean implements Serializable{

    /**
     * acc_key : ABCDEFGH
     * socket_id : 123.3455647
     * channels : private-a-102_im_102
     */

    private String acc_key;
    private String socket_id;
    private String channels;

    public String getAcc_key() {
        return acc_key;
    }

    public void setAcc_key(String acc_key) {
        this.acc_key = acc_key;
    }

    public String getSocket_id() {
        return socket_id;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }
}
