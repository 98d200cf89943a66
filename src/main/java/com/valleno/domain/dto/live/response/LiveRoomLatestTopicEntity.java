/*
 * Holds only the _id of a live room's latest topic, which is null until set.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

public class LiveRoomLatestTopicEntity implements Serializable {
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
