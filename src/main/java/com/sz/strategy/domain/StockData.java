/*
 * Holds one current holding: name and code as text, share count, cost price and current price,
 * market value, position share, and profit or loss, all stored as sent.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One current holding of a 尊享操盘 account; position is its share of the account.
 */
public class StockData implements Serializable {
    private String name;
    private String code;
    /**
     * An int, so share counts above 2147483647 do not fit.
     */
    private int amount;
    private double costPrice;
    private double price;
    /**
     * Stored as sent; nothing here recomputes it as amount times price, for example 100 shares at
     * 12.5 giving 1250.
     */
    private double marketVal;
    private double position;
    /**
     * Stored as sent and not derived from costPrice and price; whether it is an amount or a ratio
     * is not fixed here.
     */
    private double profitLoss;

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketVal() {
        return marketVal;
    }

    public void setMarketVal(double marketVal) {
        this.marketVal = marketVal;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(double profitLoss) {
        this.profitLoss = profitLoss;
    }
}
