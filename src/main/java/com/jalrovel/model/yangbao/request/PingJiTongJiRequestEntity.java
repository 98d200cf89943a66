/*
 * Request body of two int fields; the two-argument constructor sets both at once, while the empty
 * one leaves both at 0 for the setters to fill.
 */
package com.jalrovel.model.yangbao.request;

/**
 * Body of the rating statistics call: stock code and period.
 */
public class PingJiTongJiRequestEntity {
    /**
     * An int keeps no leading zeros, so a code written 000001 reads back as 1.
     */
    private int stockCode;
    private int currentPeriod;

    public PingJiTongJiRequestEntity() {
    }

    public PingJiTongJiRequestEntity(int stockCode, int currentPeriod) {
        this.stockCode = stockCode;
        this.currentPeriod = currentPeriod;
    }

    public int getStockCode() {
        return stockCode;
    }

    public void setStockCode(int stockCode) {
        this.stockCode = stockCode;
    }

    public int getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(int currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

}
