/*
 * Holds a product_id string, ten ints (isBuy, buyCount, isExpire, isRenew, status, runStatus,
 * isAuth, productRiskLevel, riskScore, isExclusive), a long expireTime and a double discountProb
 * in one serializable object. Neither filled constructor sets product_id, so it stays null until
 * setProduct_id is called, and the eleven-argument constructor also leaves isExclusive at 0. No
 * toString is declared, so printing an instance shows only the class name and hash code inherited
 * from Object.
 */
package com.valleno.domain.dto.live.live2.viplive;

import java.io.Serializable;

/**
 *
 * 订单状态
 */
public class ProductBuyStatusEntity implements Serializable {


    private String product_id;
    private int isBuy;
    private int buyCount;
    /**
     * expireTime is the only long here; every other number except discountProb is an int.
     */
    private long expireTime;
    private double discountProb;
    private int isExpire;
    private int isRenew;
    private int status;
    private int runStatus;
    private int isAuth;
    private int productRiskLevel;
    private int riskScore;
    private int isExclusive;

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    /**
     * Leaves all ten ints and expireTime at 0, discountProb at 0.0 and product_id null.
     */
    public ProductBuyStatusEntity() {
    }

    /**
     * Sets eleven values but not isExclusive or product_id, so getIsExclusive() returns 0 and
     * getProduct_id() returns null; a caller that needs isExclusive must use the twelve-argument
     * form or setIsExclusive.
     */
    public ProductBuyStatusEntity(int isBuy, int buyCount, long expireTime, double discountProb, int isExpire, int isRenew, int status, int runStatus, int isAuth, int productRiskLevel, int riskScore) {
        this.isBuy = isBuy;
        this.buyCount = buyCount;
        this.expireTime = expireTime;
        this.discountProb = discountProb;
        this.isExpire = isExpire;
        this.isRenew = isRenew;
        this.status = status;
        this.runStatus = runStatus;
        this.isAuth = isAuth;
        this.productRiskLevel = productRiskLevel;
        this.riskScore = riskScore;

    }

    /**
     * Same as the eleven-argument form with isExclusive added as the last argument; product_id
     * still has to be set separately.
     */
    public ProductBuyStatusEntity(int isBuy, int buyCount, long expireTime, double discountProb, int isExpire, int isRenew, int status, int runStatus, int isAuth, int productRiskLevel, int riskScore, int isExclusive) {
        this.isBuy = isBuy;
        this.buyCount = buyCount;
        this.expireTime = expireTime;
        this.discountProb = discountProb;
        this.isExpire = isExpire;
        this.isRenew = isRenew;
        this.status = status;
        this.runStatus = runStatus;
        this.isAuth = isAuth;
        this.productRiskLevel = productRiskLevel;
        this.riskScore = riskScore;
        this.isExclusive = isExclusive;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(int riskScore) {
        this.riskScore = riskScore;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public double getDiscountProb() {
        return discountProb;
    }

    public void setDiscountProb(double discountProb) {
        this.discountProb = discountProb;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getProductRiskLevel() {
        return productRiskLevel;
    }

    public void setProductRiskLevel(int productRiskLevel) {
        this.productRiskLevel = productRiskLevel;
    }
}
