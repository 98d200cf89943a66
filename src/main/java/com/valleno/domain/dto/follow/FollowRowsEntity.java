/*
 * One entry in a follow list, pairing an AdvisorEntity with a creation time and a level name.
 */
package com.valleno.domain.dto.follow;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FollowRowsEntity implements Serializable {
    private AdvisorEntity advisor;
    /**
     * Jackson's JsonProperty binds the JSON keys create_time and level_name to these camelCase
     * fields. Without it, the mapper would expect the keys createTime and levelName instead.
     */
    @JsonProperty("create_time") private int createTime;
    @JsonProperty("level_name") private String levelName;

    public FollowRowsEntity() {
    }

    /**
     * Arguments go straight into the fields and nothing checks for null. A null advisor is kept
     * and printed as null by toString.
     */
    public FollowRowsEntity(AdvisorEntity advisor, int createTime, String levelName) {
        this.advisor = advisor;
        this.createTime = createTime;
        this.levelName = levelName;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    @Override
    public String toString() {
        return "AdvisorResultEntity{" +
                "advisor=" + advisor +
                ", createTime=" + createTime +
                ", levelName='" + levelName + '\'' +
                '}';
    }
}
