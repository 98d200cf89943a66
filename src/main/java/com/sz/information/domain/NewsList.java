/*
 * Serializable record for one topic item, bound to a row by TopicViewBinder: two hot scores,
 * title, date, theme title, a list of related stocks and a numeric newsId. The binder compares
 * newhotScore with oldhotScore to pick the rising, falling or flat flag, and turns newhotScore
 * alone into one to five flames. At most the first two stocklist entries are shown, and newsId
 * goes into the detail page URL.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

public class NewsList implements Serializable {
    private static final long serialVersionUID = 52620261L;
    /**
     * The binder compares these two doubles with ==, so only exactly equal scores count as flat;
     * newhotScore from 0 to 0.8 maps to 1 to 4 flames in 0.2 steps, and every other value maps to
     * 5.
     */
    private double newhotScore;
    private double oldhotScore;
    private String newsTitle;
    private String newsDate;
    private String themeTitle;
    /**
     * May be null; the binder treats null and empty the same way and hides both stock slots.
     */
    private List<Stocklist> stocklist;
    private long newsId;

    public double getNewhotScore() {
        return newhotScore;
    }

    public void setNewhotScore(double newhotScore) {
        this.newhotScore = newhotScore;
    }

    public double getOldhotScore() {
        return oldhotScore;
    }

    public void setOldhotScore(double oldhotScore) {
        this.oldhotScore = oldhotScore;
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

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public List<Stocklist> getStocklist() {
        return stocklist;
    }

    public void setStocklist(List<Stocklist> stocklist) {
        this.stocklist = stocklist;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public NewsList() {
    }

    public NewsList(double newhotScore, double oldhotScore, String newsTitle, String newsDate, String themeTitle, List<Stocklist> stocklist, long newsId) {
        this.newhotScore = newhotScore;
        this.oldhotScore = oldhotScore;
        this.newsTitle = newsTitle;
        this.newsDate = newsDate;
        this.themeTitle = themeTitle;
        this.stocklist = stocklist;
        this.newsId = newsId;
    }

}
