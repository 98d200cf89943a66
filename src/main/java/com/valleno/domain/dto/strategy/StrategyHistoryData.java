/*
 * Describes one stock of a strategy: id, name and code; price with price_in, price_now and
 * price_out; position_in and position_out as longs; profit with its month, year and total
 * variants; backset, days, remark, serviceEndtime, state, success, a tag list, a time string and
 * an isPay flag. Every numeric field reads 0 and every reference reads null when never set. It
 * implements IRecyclerData, and Jackson is imported only to fix the key of the isPay flag.
 */
package com.valleno.domain.dto.strategy;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One stock of a strategy's history; TodayDataBean is the same record for today's stocks.
 */
public class StrategyHistoryData implements Serializable, IRecyclerData {
    private String id;
    private String name;
    private String code;
    private double price;
    private double price_in;
    private double price_now;
    private double price_out;
    /**
     * position_in and position_out are longs, unlike the double prices beside them, so they hold
     * whole numbers only.
     */
    private long position_in;
    private long position_out;
    private double profit;
    private double profit_month;
    private double profit_year;
    private double profit_total;
    private double backset;
    private int days;
    private String remark;
    /**
     * serviceEndtime is a long, so values past the int maximum of 2,147,483,647 fit; it reads 0
     * when unset.
     */
    private long serviceEndtime;
    private int state;
    private double success;
    /**
     * tagList is null, not empty, until setTagList runs, so code that iterates it must check for
     * null first.
     */
    private List<String> tagList;
    private String time;
    /**
     * The field is named isPay, while its accessors are isPay() and setPay(); the annotations
     * below tie both to the same key.
     */
    private boolean isPay;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_in() {
        return price_in;
    }

    public void setPrice_in(double price_in) {
        this.price_in = price_in;
    }

    public double getPrice_now() {
        return price_now;
    }

    public void setPrice_now(double price_now) {
        this.price_now = price_now;
    }

    public double getPrice_out() {
        return price_out;
    }

    public void setPrice_out(double price_out) {
        this.price_out = price_out;
    }

    public long getPosition_in() {
        return position_in;
    }

    public void setPosition_in(long position_in) {
        this.position_in = position_in;
    }

    public long getPosition_out() {
        return position_out;
    }

    public void setPosition_out(long position_out) {
        this.position_out = position_out;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getProfit_month() {
        return profit_month;
    }

    public void setProfit_month(double profit_month) {
        this.profit_month = profit_month;
    }

    public double getProfit_year() {
        return profit_year;
    }

    public void setProfit_year(double profit_year) {
        this.profit_year = profit_year;
    }

    public double getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(double profit_total) {
        this.profit_total = profit_total;
    }

    public double getBackset() {
        return backset;
    }

    public void setBackset(double backset) {
        this.backset = backset;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getServiceEndtime() {
        return serviceEndtime;
    }

    public void setServiceEndtime(long serviceEndtime) {
        this.serviceEndtime = serviceEndtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Without this annotation Jackson derives the property name pay from isPay(), so a JSON key
     * isPay would not reach this value.
     */
    @JsonProperty("isPay")
    public boolean isPay() {
        return isPay;
    }

    /**
     * The setter carries the same key so reading and writing agree; left bare, setPay would be
     * bound to pay.
     */
    @JsonProperty("isPay")
    public void setPay(boolean isPay) {
        this.isPay = isPay;
    }
}
