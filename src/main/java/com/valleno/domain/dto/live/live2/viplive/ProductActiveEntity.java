/*
 * Holds six serializable values: a double discountProb; the ints couponType, isUseCoupon and
 * specialPrice; and the longs specialStartTime and specialEndTime. They are set together through
 * the six-argument constructor or one by one through setters. Nothing checks the values or relates
 * them to each other, so a start time later than the end time is stored as given.
 */
package com.valleno.domain.dto.live.live2.viplive;

import java.io.Serializable;

/**
 *
 * 折扣信息
 */
public class ProductActiveEntity implements Serializable {


    /**
     * As a double, a value such as 0.1 is held only as its nearest binary approximation.
     */
    private double discountProb;
    private int couponType;
    private int isUseCoupon;
    /**
     * The two times are long, so unlike the int time fields elsewhere in this package they can
     * exceed 2147483647.
     */
    private long specialEndTime;
    private int specialPrice;
    private long specialStartTime;

    public ProductActiveEntity() {
    }

    /**
     * Argument order follows field order, with specialEndTime before specialPrice and
     * specialStartTime last.
     */
    public ProductActiveEntity(double discountProb, int couponType, int isUseCoupon, long specialEndTime, int specialPrice, long specialStartTime) {
        this.discountProb = discountProb;
        this.couponType = couponType;
        this.isUseCoupon = isUseCoupon;
        this.specialEndTime = specialEndTime;
        this.specialPrice = specialPrice;
        this.specialStartTime = specialStartTime;
    }

    public void setDiscountProb(double discountProb) {
        this.discountProb = discountProb;
    }
    public double getDiscountProb() {
        return discountProb;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
    public int getCouponType() {
        return couponType;
    }


    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }
    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setSpecialEndTime(long specialEndTime) {
        this.specialEndTime = specialEndTime;
    }
    public long getSpecialEndTime() {
        return specialEndTime;
    }

    public void setSpecialPrice(int specialPrice) {
        this.specialPrice = specialPrice;
    }
    public int getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialStartTime(long specialStartTime) {
        this.specialStartTime = specialStartTime;
    }
    public long getSpecialStartTime() {
        return specialStartTime;
    }

}
