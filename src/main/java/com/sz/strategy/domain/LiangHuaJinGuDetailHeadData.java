/*
 * Serializable header record that mirrors most fields of LiangHuaJinGuData. Its identifier is id
 * rather than _id, it adds lastDate, and it has no expiry, renewal, price or net-worth fields.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * 量化金股详情包头实体
 */
@SuppressWarnings("WeakerAccess")
public class LiangHuaJinGuDetailHeadData implements Serializable{
    private String id;
    private String name;
    private String desc;
    /**
     * A double, the same type LiangHuaJinGuData uses for successRate.
     */
    private double successRate;
    private int followAmount;
    private String stockAmount;
    private boolean follow;
    /**
     * isFollow() and setFollow work on this field.
     */
    private boolean isFollow;
    //最后更新日期
    private String lastDate;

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

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * lastDate is a String and is returned as set, with no parsing.
     */
    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
