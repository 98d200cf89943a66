/*
 * Plain serializable data for one portfolio row: best holds the stocks it highlights as BestBean
 * entries, and lable holds its tags. Nothing is computed here, and both lists are null when never
 * set.
 */
package com.valleno.nniu.domain.home;

import com.valleno.domain.dto.strategy.LabelBean;
import java.io.Serializable;
import java.util.List;

/**
 * A selected portfolio on the home tab: yearly profit, subscribers, tags and its best stocks.
 */
public class HomeZhiXuanZuHeListItem implements Serializable {
    private String id;
    private String name;
    /**
     * List of BestBean entries. It is null when absent, so code showing the best stocks must check
     * it first.
     */
    private List<BestBean> best;
    private double profitYear;
    private int subscribeAmount;
    /**
     * The field and its accessors are spelled lable, so the key they bind keeps that spelling.
     */
    private List<LabelBean> lable;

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

    public List<BestBean> getBest() {
        return best;
    }

    public void setBest(List<BestBean> best) {
        this.best = best;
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

    public List<LabelBean> getLable() {
        return lable;
    }

    public void setLable(List<LabelBean> lable) {
        this.lable = lable;
    }

    /**
     * One highlighted stock: its name, code, profit and a day count. The class does not relate the
     * two numbers to each other.
     */
    public static class BestBean implements Serializable {
        private int days;
        private String name;
        private String code;
        private double profit;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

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

    }

}
