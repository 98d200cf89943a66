/*
 * Holds one past market advice with the same three fields as today's advice: date text, position
 * and strategy text.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One past 阿牛看市 advice.
 */
public class ANiuKanShiHistoryData implements Serializable {
    private String date;
    /**
     * Position is kept as a double with no range check; it also reads 0 if it was never set.
     */
    private double position;
    private String marketStrategys;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public String getMarketStrategys() {
        return marketStrategys;
    }

    public void setMarketStrategys(String marketStrategys) {
        this.marketStrategys = marketStrategys;
    }
}
