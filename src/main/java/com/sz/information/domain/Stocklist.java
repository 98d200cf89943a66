/*
 * Holds one stock named by a news item: its name and code as text, and its change as a double.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * A stock a news item is about, with its change.
 */
public class Stocklist implements Serializable {
    private String stockName;
    private String stockCode;
    /**
     * A double with no unit fixed here, so a value such as 1.5 may be a percent or a ratio; every
     * reader has to use the same scale.
     */
    private double gains;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getGains() {
        return gains;
    }

    public void setGains(double gains) {
        this.gains = gains;
    }
}
