/*
 * Describes the advisor of a live room with an id, name, avatar, advisor type code, level name and
 * tags. The first four match FromBean in LiveMsgResultEntity field for field, but this class
 * stands apart from it and adds level_name and tags.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

public class LiveRoomAdvisorEntity implements Serializable {
    private String _id;
    private String name;
    private String avatar;
    private int advisor_type;
    private String level_name;
    /**
     * A single string, not a list, so any splitting into separate tags happens outside this class.
     */
    private String tags;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAdvisor_type() {
        return advisor_type;
    }

    public void setAdvisor_type(int advisor_type) {
        this.advisor_type = advisor_type;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
