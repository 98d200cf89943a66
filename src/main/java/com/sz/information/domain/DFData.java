/*
 * A Serializable bean for one headline. Its title, link, creation time and source media name are
 * all strings with plain getters and setters.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One domestic finance headline; ctime is a timestamp as decimal text.
 */
public class DFData implements Serializable {
    private String title;
    private String url;
    /**
     * Because it is kept as text, callers must parse it before doing any time arithmetic; null or
     * non-numeric text fails that parsing.
     */
    private String ctime;
    private String media_name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }
}
