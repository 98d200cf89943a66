/*
 * Holds one article as five text fields: id, title, introduction, thumbnail and attachment
 * address.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One CMS article; affixs is the address of its PDF.
 */
public class InfoDetailData implements Serializable {
    private String _id;
    private String title;
    private String introduction;
    /**
     * The image address is kept as plain text, with no check.
     */
    private String thumbnail;
    /**
     * A single text value; nothing here splits, checks or downloads it.
     */
    private String affixs;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAffixs() {
        return affixs;
    }

    public void setAffixs(String affixs) {
        this.affixs = affixs;
    }
}
