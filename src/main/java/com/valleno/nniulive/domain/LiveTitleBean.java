/*
 * Set once through the constructor and never changed, since there are no setters; implementing
 * LiveListBeanInterface lets it share a list with room rows.
 */
package com.valleno.nniulive.domain;

/**
 * 直播列表中的分类标题行
 */
public class LiveTitleBean implements LiveListBeanInterface {
    private String title;
    private boolean hideTopDivideLine;

    public LiveTitleBean(String title, boolean hideTopDivideLine) {
        this.title = title;
        this.hideTopDivideLine = hideTopDivideLine;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHideTopDivideLine() {
        return hideTopDivideLine;
    }
}
