package com.valleno.nniu.domain.discover;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class TitleBean implements IRecyclerData, Serializable{

    private String title;

    private boolean hasMore;

    private boolean isHideTopDivideLine;

    public TitleBean() {
    }

    public TitleBean(String title, boolean hasMore) {
        this.title = title;
        this.hasMore = hasMore;
    }

    public TitleBean(String title, boolean hasMore,boolean isHideTopDivideLine) {
        this.title = title;
        this.hasMore = hasMore;
        this.isHideTopDivideLine = isHideTopDivideLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHideTopDivideLine() {
        return isHideTopDivideLine;
    }

    public void setHideTopDivideLine(boolean hideTopDivideLine) {
        isHideTopDivideLine = hideTopDivideLine;
    }
}
