/*
 * Carries the day's mood index and its recommended news as one server object.
 * HomeLogic.buildHomeItems splits it into rows: first a HomeQingXuZhiShuChart copied from date,
 * differences and result, then each NewsBean as its own row.
 */
package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

/**
 * The market mood index as the home list carries it: the index of the day and the news it recommends.
 */
public class HomeQingXuZhiShuListItem implements Serializable {
    private String date;
    private float differences;
    private String result;
    /**
     * When this is null, HomeLogic adds no news rows and only the title and index row appear.
     */
    private List<NewsBean> news;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getDifferences() {
        return differences;
    }

    public void setDifferences(float differences) {
        this.differences = differences;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public static class NewsBean implements Serializable {
        private int newsId;
        private String newsTitle;
        private String newsDate;
        /**
         * HomeLogic.buildHomeItems sets this on every rebuild, overwriting whatever it held: true
         * only for the last item of the list and false for the rest.
         */
        private boolean showDivider;

        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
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

        public boolean isShowDivider() {
            return showDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

    }

}
