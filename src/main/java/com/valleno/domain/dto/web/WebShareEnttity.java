/*
 * Carries the fields of one share action, all as strings: a title and its URL, a description, an
 * image URL, a page URL, a site name and site URL, a share type, and an event id with a parameter
 * text. shareType is a String, not an enum, so any value is accepted and must be matched by its
 * text.
 */
package com.valleno.domain.dto.web;

import java.io.Serializable;

public class WebShareEnttity implements Serializable {
    private String title;
    private String titleUrl;
    private String desc;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;
    private String shareType;
    /**
     * eventId and parameter share names and types with the matching fields of Statistics; both are
     * null until set.
     */
    private String eventId;
    private String parameter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
