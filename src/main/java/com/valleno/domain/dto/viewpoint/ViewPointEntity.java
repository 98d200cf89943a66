/*
 * Maps one viewpoint item through Jackson 1.x annotations: the _id and create_time keys bind to
 * the id and createTime fields, and the remaining keys match their field names. It nests an
 * AdvisorEntity and implements IRecyclerData.
 */
package com.valleno.domain.dto.viewpoint;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ViewPointEntity implements Serializable, IRecyclerData {
    @JsonProperty("_id")
    private String id;
    private String title;
    private String intro;
    private String content;
    private AdvisorEntity advisor;
    /**
     * createTime is a long, so values beyond the int range fit; it stays 0 when the key is
     * missing.
     */
    @JsonProperty("create_time")
    private long createTime;
    /**
     * reads is an int count that stays 0 when the key is absent.
     */
    private int reads;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReads() {
        return reads;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }
}
