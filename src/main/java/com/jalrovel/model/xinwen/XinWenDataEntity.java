/*
 * Holds the news list of a daily-news data section as a mutable bean; the list reference is stored
 * and returned as given, and toString prints it inline.
 */
package com.jalrovel.model.xinwen;

import java.util.List;

/**
 * 【每日要闻】数据部分，含新闻资讯列表
 */
public class XinWenDataEntity {
    private List<XinWenEntity> newsList;

    public XinWenDataEntity() {
    }

    public XinWenDataEntity(List<XinWenEntity> newsList) {
        this.newsList = newsList;
    }

    public List<XinWenEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<XinWenEntity> newsList) {
        this.newsList = newsList;
    }

    @Override
    public String toString() {
        return "XinWenDataEntity{" +
                "newsList=" + newsList +
                '}';
    }
}
