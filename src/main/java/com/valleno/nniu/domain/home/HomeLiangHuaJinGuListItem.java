/*
 * Plain serializable holder for one gold-stock pool row. Values are stored as received, with no
 * formatting or checking here.
 */
package com.valleno.nniu.domain.home;

import java.io.Serializable;

/**
 * A gold-stock pool on the home tab: its latest stock, how many stocks it took in, followers, success rate and five-day rise.
 */
public class HomeLiangHuaJinGuListItem implements Serializable {
    /**
     * The _id field and its accessors get_id and set_id keep the underscore.
     */
    private String _id;
    private String name;
    private String stockName;
    /**
     * The stock count is kept as a String while followAmount is an int, so it must be parsed
     * before any arithmetic.
     */
    private String stockAmount;
    private int followAmount;
    /**
     * successRate and up are doubles stored as received. This class neither scales nor rounds
     * them.
     */
    private double successRate;
    private double up;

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

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }

    public double getUp() {
        return up;
    }

    public void setUp(double up) {
        this.up = up;
    }

}
