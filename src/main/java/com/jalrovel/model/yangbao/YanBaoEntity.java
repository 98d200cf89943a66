/*
 * Holds one research report row as a serializable object, one getter and setter per field, with no
 * checks.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * One research report: id, stock, title, publish time in seconds and rating (1 buy .. 5 sell).
 */
public class YanBaoEntity implements Serializable {
    private String articleId;
    private String stockCode;
    private String title;
    /**
     * A count of seconds, so it must be multiplied by 1000 before going to millisecond APIs such
     * as java.util.Date, e.g. 1000 seconds become 1000000 ms.
     */
    private long publishDate;
    /**
     * Stored as given; nothing limits it to 1..5, and an unset entry keeps 0, which lies outside
     * that range.
     */
    private int evaluation;

    public YanBaoEntity() {
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

}
