/*
 * One point of the small chart: date text, the profit that sets its height, and zsprofit.
 */
package com.sz.strategy.ui.widget;

public class SmallKlineModel {

    public String date;//日期
    public double profit;//当天累计盈亏
    public double zsprofit;

    public SmallKlineModel(String date, double profit, double zsprofit) {
        this.date = date;
        this.profit = profit;
        this.zsprofit = zsprofit;
    }
}
