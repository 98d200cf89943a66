package com.valleno.domain.dto.live;

import com.valleno.nniulive.domain.LiveNormalBean;

import java.io.Serializable;

/**
 * A live room as the recommended and advisor lists hand it on: a LiveNormalBean with the room's
 * last message.
 */
public class RecLiveBean extends LiveNormalBean implements Serializable {
    private String last_live_message;

    public String getLast_live_message() {
        return last_live_message;
    }

    public void setLast_live_message(String last_live_message) {
        this.last_live_message = last_live_message;
    }
}
