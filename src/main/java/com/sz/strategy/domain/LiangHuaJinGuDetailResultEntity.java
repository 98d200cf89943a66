/*
 * Describes one answer about a single stock pool. It holds the common answer fields plus a data
 * bean with the pool's name, description, success rate, follower count and last pick date. The
 * data bean also holds the latest picked stocks and the user's follow flag.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A 量化金股 pool with its latest picks and whether the user follows it.
 */
public class LiangHuaJinGuDetailResultEntity extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String desc;
        /**
         * A double with no scale fixed here, so both 0.65 and 65 fit.
         */
        private double successRate;
        private int followAmount;
        private String lastDate;
        /**
         * The latest picks, using the same row type as the pick history.
         */
        private List<LiangHuaJinGuHistoryData> stocks;
        /**
         * Named explicitly because Jackson would otherwise derive the property name follow from
         * the accessors isFollow and setFollow, and an isFollow key in the JSON would then not
         * bind to this field.
         */
        @JsonProperty("isFollow")
        private boolean isFollow;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getSuccessRate() {
            return successRate;
        }

        public void setSuccessRate(double successRate) {
            this.successRate = successRate;
        }

        public int getFollowAmount() {
            return followAmount;
        }

        public void setFollowAmount(int followAmount) {
            this.followAmount = followAmount;
        }

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public List<LiangHuaJinGuHistoryData> getStocks() {
            return stocks;
        }

        public void setStocks(List<LiangHuaJinGuHistoryData> stocks) {
            this.stocks = stocks;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }
    }
}
