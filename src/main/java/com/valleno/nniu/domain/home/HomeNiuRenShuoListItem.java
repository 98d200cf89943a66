/*
 * Plain serializable data for one view point, also used as the row type of NiuRen pages. Each item
 * carries its text, thumbnail address, creation time, read count and the advisor who wrote it.
 */
package com.valleno.nniu.domain.home;

import com.valleno.domain.dto.AdvisorEntity;
import java.io.Serializable;

/**
 * One adviser view point ("牛人说") as the home list and the view-point lists show it.
 */
public class HomeNiuRenShuoListItem implements Serializable {
    private String _id;
    private String title;
    private String intro;
    private String thumbnail_url;
    /**
     * Stored as received. This class neither converts the time nor fixes its unit.
     */
    private long create_time;
    /**
     * Read count, which is 0 when never set.
     */
    private int reads;
    /**
     * Nested advisor object. It is null when absent, so display code must check it before reading
     * its fields.
     */
    private AdvisorEntity advisor;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getReads() {
        return reads;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

}
