/*
 * Holds one news row as a serializable object, one getter and setter per field, with no checks.
 */
package com.jalrovel.model.xinwen;

import java.io.Serializable;

/**
 * One news item of a stock: id, title, date, picture and its tone (bull above 0 good, below 0 bad).
 */
public class XinWenEntity implements Serializable {
    private String newsId;
    private String newsTitle;
    /**
     * Text as received; not parsed here.
     */
    private String newsDate;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL or non-null.
     */
    private String iconUrl;
    /**
     * Left at 0 when unset, which is neither good nor bad under the rule in the class comment.
     */
    private int bull;

    public XinWenEntity() {
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getBull() {
        return bull;
    }

    public void setBull(int bull) {
        this.bull = bull;
    }

}
