package com.valleno.domain.dto.strategy;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable aggregate of one strategy's summary numbers plus five lists (labels, positions,
 * history, profit data and today's data), each set and read as a whole list. Getters return the
 * stored list reference and setters keep the reference passed in, so a caller's later edits to
 * that list show through this object. Java serialization of an instance succeeds only if each
 * non-null list and its elements are serializable.
 */
public class StrategyDetailData implements Serializable {

    /**
     * A stored count only, not tied to the size of history_data, so the two can disagree.
     */
    private int hiscount;
    private double backset;
    /**
     * maxrate and minrate are separate doubles with no ordering enforced between them.
     */
    private double maxrate;
    private double minrate;
    private String name;
    /**
     * An int held apart from the position_data list; neither is derived from the other.
     */
    private int position;
    private double profit_month;
    private double profit_total;
    private double profit_week;
    private double profit_year;
    private double profit_yesterday;
    private String remark;
    private double success;
    /**
     * 标签
     */
    private List<LabelBean> label;

    /**
     * Null until setPosition_data is called, since no field here is initialised. Callers iterating
     * it should expect null as well as an empty list.
     */
    private List<PositionDataBean> position_data;

    /**
     * Declared before the profit_data field it reads, which Java allows for instance fields used
     * inside methods.
     */
    public List<ProfitDataBean> getProfit_data() {
        return profit_data;
    }

    public void setProfit_data(List<ProfitDataBean> profit_data) {
        this.profit_data = profit_data;
    }

    public List<PositionDataBean> getPosition_data() {
        return position_data;
    }

    public void setPosition_data(List<PositionDataBean> position_data) {
        this.position_data = position_data;
    }

    /**
     * Like the other lists, this is carried only as a whole; no method here adds to or removes
     * from it.
     */
    private List<StrategyHistoryData> history_data;
    /**
     * 收益数据
     */
    private List<ProfitDataBean> profit_data;

    /**
     * 今日数据
     */
    private List<TodayDataBean> today_data;

    public double getBackset() {
        return backset;
    }

    public void setBackset(double backset) {
        this.backset = backset;
    }

    public int getHiscount() {
        return hiscount;
    }

    public void setHiscount(int hiscount) {
        this.hiscount = hiscount;
    }

    public double getMaxrate() {
        return maxrate;
    }

    public void setMaxrate(double maxrate) {
        this.maxrate = maxrate;
    }

    public double getMinrate() {
        return minrate;
    }

    public void setMinrate(double minrate) {
        this.minrate = minrate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getProfit_month() {
        return profit_month;
    }

    public void setProfit_month(double profit_month) {
        this.profit_month = profit_month;
    }

    public double getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(double profit_total) {
        this.profit_total = profit_total;
    }

    public double getProfit_week() {
        return profit_week;
    }

    public void setProfit_week(double profit_week) {
        this.profit_week = profit_week;
    }

    public double getProfit_year() {
        return profit_year;
    }

    public void setProfit_year(double profit_year) {
        this.profit_year = profit_year;
    }

    public double getProfit_yesterday() {
        return profit_yesterday;
    }

    public void setProfit_yesterday(double profit_yesterday) {
        this.profit_yesterday = profit_yesterday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public List<StrategyHistoryData> getHistory_data() {
        return history_data;
    }

    public void setHistory_data(List<StrategyHistoryData> history_data) {
        this.history_data = history_data;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public List<TodayDataBean> getToday_data() {
        return today_data;
    }

    public void setToday_data(List<TodayDataBean> today_data) {
        this.today_data = today_data;
    }

}
