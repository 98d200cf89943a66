/*
 * Serializable list entry for a strategy, also usable wherever IRecyclerData is expected. It holds
 * summary numbers, a group of high_ fields about one stock, a label list and a profit_data list.
 * It repeats several fields of StrategyDetailData under the same names but is a separate class, so
 * nothing keeps the two in step. All values arrive through setters after the implicit no-argument
 * constructor.
 */
package com.valleno.domain.dto.strategy;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

public class StrategyListData implements Serializable, IRecyclerData {


    /**
     * A String id, unlike the Long id in DicTabEntity, so comparing ids across the two needs a
     * conversion.
     */
    private String _id;
    private String name;
    private double profit_total;
    private double profit_year;
    private double profit_month;
    private double profit_week;
    private double profit_yesterday;
    private int position;
    private double high_profit;
    /**
     * An int here, while StrategyRecData keeps its profit_max_setcode as a String, so code moving
     * values between them has to convert.
     */
    private int high_setcode;
    private String high_code;
    private String high_name;
    /**
     * An int with no range enforced, and zero before its setter runs.
     */
    private int high_days;
    private double success;
    private double backset;

    /**
     * 标签
     */
    private List<LabelBean> label;

    /**
     * Reads profit_data, which is declared below; field order in the class does not affect access
     * from methods.
     */
    public List<ProfitDataBean> getProfit_data() {
        return profit_data;
    }

    public void setProfit_data(List<ProfitDataBean> profit_data) {
        this.profit_data = profit_data;
    }

    /**
     * 收益数据
     */
    private List<ProfitDataBean> profit_data;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(double profit_total) {
        this.profit_total = profit_total;
    }

    public double getProfit_year() {
        return profit_year;
    }

    public void setProfit_year(double profit_year) {
        this.profit_year = profit_year;
    }

    public double getProfit_month() {
        return profit_month;
    }

    public void setProfit_month(double profit_month) {
        this.profit_month = profit_month;
    }

    public double getProfit_week() {
        return profit_week;
    }

    public void setProfit_week(double profit_week) {
        this.profit_week = profit_week;
    }

    public double getProfit_yesterday() {
        return profit_yesterday;
    }

    public void setProfit_yesterday(double profit_yesterday) {
        this.profit_yesterday = profit_yesterday;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getHigh_profit() {
        return high_profit;
    }

    public void setHigh_profit(double high_profit) {
        this.high_profit = high_profit;
    }

    public int getHigh_setcode() {
        return high_setcode;
    }

    public void setHigh_setcode(int high_setcode) {
        this.high_setcode = high_setcode;
    }

    public String getHigh_code() {
        return high_code;
    }

    public void setHigh_code(String high_code) {
        this.high_code = high_code;
    }

    public String getHigh_name() {
        return high_name;
    }

    public void setHigh_name(String high_name) {
        this.high_name = high_name;
    }

    public int getHigh_days() {
        return high_days;
    }

    public void setHigh_days(int high_days) {
        this.high_days = high_days;
    }

    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public double getBackset() {
        return backset;
    }

    public void setBackset(double backset) {
        this.backset = backset;
    }

    /**
     * Returns the stored reference itself, so a caller that edits the returned list changes this
     * entry's labels.
     */
    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }
}
