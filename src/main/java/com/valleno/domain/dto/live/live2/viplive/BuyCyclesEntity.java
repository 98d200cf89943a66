/*
 * Holds one purchase cycle option: a num count, a price, a realPrice, a discountProb double, a
 * serviceType code and a timeType code.
 */
package com.valleno.domain.dto.live.live2.viplive;

import java.io.Serializable;

public class BuyCyclesEntity implements Serializable {
    private long num;
    /**
     * Prices are whole-number longs, so no fraction of a unit can be held, and nothing here ties
     * price, realPrice and discountProb together.
     */
    private long price;
    private long realPrice;
    /**
     * A double, unlike the prices, and it is not checked against them.
     */
    private double discountProb;
    private int serviceType;
    private long timeType;

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public double getDiscountProb() {
        return discountProb;
    }

    public void setDiscountProb(double discountProb) {
        this.discountProb = discountProb;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public long getTimeType() {
        return timeType;
    }

    public void setTimeType(long timeType) {
        this.timeType = timeType;
    }
}
