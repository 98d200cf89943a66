/*
 * Holds one portfolio summary for a list card: its id and name, yearly profit, subscriber count,
 * tags, best stocks, and the renewal and expiry fields, with BestBean as the element type of best.
 * Values are stored as given; nothing here relates isExpire to expireDate or profitYear to the
 * best entries.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 智选组合 card: one portfolio with its best stock. isExpire 0 means the privilege is still valid.
 */
public class ZhiXuanZuheData implements Serializable {
    private String id;
    private String name;
    private double profitYear;
    private int subscribeAmount;
    /**
     * Elements are TagLable, not the LabelBean used by ZhiXuanZuHeDetailData, so labels from the
     * detail reply cannot be placed here without conversion.
     */
    private List<TagLable> lable;
    /**
     * A list, so readers must handle null, empty and several entries even though the class comment
     * speaks of one best stock.
     */
    private List<BestBean> best;
    private int canRenew;
    /**
     * Text in whatever format the reply uses; it is not parsed or compared with the clock here.
     */
    private String expireDate;
    /**
     * A missing key leaves 0, which reads as still valid, so an incomplete reply shows the
     * privilege as active.
     */
    private int isExpire;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getProfitYear() {
        return profitYear;
    }

    public void setProfitYear(double profitYear) {
        this.profitYear = profitYear;
    }

    public int getSubscribeAmount() {
        return subscribeAmount;
    }

    public void setSubscribeAmount(int subscribeAmount) {
        this.subscribeAmount = subscribeAmount;
    }

    public List<TagLable> getLable() {
        return lable;
    }

    public void setLable(List<TagLable> lable) {
        this.lable = lable;
    }

    public List<BestBean> getBest() {
        return best;
    }

    public void setBest(List<BestBean> best) {
        this.best = best;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    /**
     * The portfolio's best-performing stock over days days.
     */
    public static class BestBean implements Serializable {
        private String name;
        private String code;
        /**
         * profit and days are stored side by side; no per-day rate is derived from them here.
         */
        private double profit;
        private int days;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
