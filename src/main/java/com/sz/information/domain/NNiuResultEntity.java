/*
 * Describes one answer page of watch-list news in three nested levels: the answer, then a data
 * wrapper, then the news list. Each news item also points at Stocklist rows for the stocks it
 * names, and it carries one display flag of its own.
 */
package com.sz.information.domain;

import com.valleno.domain.dto.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One page of news about the watch list.
 */
public class NNiuResultEntity extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper for the data object of the answer; its only content is the news list, which stays
     * null until it is set.
     */
    public static class DataBean implements Serializable {
        private List<NewsBean> news;

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        /**
         * bull is the news sentiment from -1 (bearish) to 1 (bullish); newsType 1 marks news about the watch list, 0 other news.
         */
        public static class NewsBean implements Serializable {
            /**
             * A long rather than an int, so ids beyond the int range, up to 2^63−1, still fit.
             */
            private long newsId;
            /**
             * Stored as received; values other than 0 and 1 are not rejected here.
             */
            private int newsType;
            private String newsTitle;
            /**
             * Date as text in whatever form the answer sends; nothing here parses it.
             */
            private String newsDate;
            private String iconUrl;
            /**
             * A double, so a fractional sentiment such as 0.35 fits; values outside -1 to 1 are
             * not clamped here.
             */
            private double bull;
            /**
             * The stocks the item mentions, each with a name, a code and a change; null until set.
             */
            private List<Stocklist> stocks;
            /**
             * Defaults to false until setShowNoAboutView sets it.
             */
            private boolean showNoAboutView;

            public long getNewsId() {
                return newsId;
            }

            public void setNewsId(long newsId) {
                this.newsId = newsId;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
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

            public double getBull() {
                return bull;
            }

            public void setBull(double bull) {
                this.bull = bull;
            }

            public List<Stocklist> getStocks() {
                return stocks;
            }

            public void setStocks(List<Stocklist> stocks) {
                this.stocks = stocks;
            }

            public boolean isShowNoAboutView() {
                return showNoAboutView;
            }

            public void setShowNoAboutView(boolean showNoAboutView) {
                this.showNoAboutView = showNoAboutView;
            }
        }
    }
}
