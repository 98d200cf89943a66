/*
 * Holds one service period offered for a strategy product: list price, discount, period count,
 * period unit and price after discount.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One purchasable service period of a strategy product.
 */
public class BuyCyclesData implements Serializable {
    /**
     * Both prices are whole long values in a unit that is not fixed here.
     */
    private long price;
    private double discountProb;
    private long num;
    private long timeType;
    /**
     * Stored as sent and not computed here from price and discountProb, so the two can disagree.
     */
    private long realPrice;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public double getDiscountProb() {
        return discountProb;
    }

    public void setDiscountProb(double discountProb) {
        this.discountProb = discountProb;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getTimeType() {
        return timeType;
    }

    public void setTimeType(long timeType) {
        this.timeType = timeType;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }
}
