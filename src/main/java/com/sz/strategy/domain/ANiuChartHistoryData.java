package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One day of the index chart: close price as decimal text and the advised position in percent.
 */
public class ANiuChartHistoryData implements Serializable {
    private String date;
    private String closePrice;
    private double position;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }
}
