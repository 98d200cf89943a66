/*
 * Pairs a date string with two double values, profit and zdprofit, each 0.0 when unset. It is the
 * element type of the profitData lists in CombinationsBean.
 */
package com.valleno.domain.dto.strategy;

import java.io.Serializable;

public class ProfitDataBean implements Serializable {
    private String date;
    private double profit;
    private double zdprofit;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getZdprofit() {
        return zdprofit;
    }

    public void setZdprofit(double zdprofit) {
        this.zdprofit = zdprofit;
    }
}
