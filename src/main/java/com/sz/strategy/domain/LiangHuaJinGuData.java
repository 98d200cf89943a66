/*
 * Serializable entry held in HomeStrategyData.stockPools. It holds descriptive text (name, desc),
 * numeric stats (successRate, followAmount, netWorth), a String stockAmount, a follow state, and
 * expiry, renewal and price fields that are read and written through plain accessors.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

public class LiangHuaJinGuData implements Serializable{
    /**
     * Underscore-prefixed like GoldstockList._id, with the accessors get_id and set_id.
     */
    private String _id;
    private String name;
    private String desc;
    /**
     * A double, while followAmount is an int and stockAmount is a String.
     */
    private double successRate;
    private int followAmount;
    private String stockAmount;
    private boolean follow;
    /**
     * isFollow() and setFollow read and write this field.
     */
    private boolean isFollow;
    /**
     * An int, so it cannot hold fractional values.
     */
    private int netWorth;
    //有效期日期
    private String expireDate;
    //是否过期（已购买和未购买都有） 1是过期待续费、0没过期可进入查看详情
    private int isExpire;
    //是否可续费（未购买有） 0不可续费、1可续费
    private int canRenew;
    //价格（未购买有）
    private String price;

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

    public int getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(int netWorth) {
        this.netWorth = netWorth;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Returns the raw int flag; callers compare it against 1 and 0 rather than receiving a
     * boolean.
     */
    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    /**
     * Also a raw int flag, read the same way as getIsExpire.
     */
    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    /**
     * The price is kept as a String and is returned exactly as it was set.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
