/*
 * One day of the colorful chart: date text, cumulative profit setting the curve height, colorFlag
 * choosing the segment color, and position text.
 */
package com.sz.strategy.ui.widget;

public class ColorfulKlineModel {

    public String date;//日期
    public double profit;//当天累计盈亏
    public double zsprofit;
    public int colorFlag;//走势线颜色标记
    public String cangwei;//当天仓位

    public ColorfulKlineModel(String date, double profit, double zsprofit, int flag, String cangwei) {
        this.date = date;
        this.profit = profit;
        this.zsprofit = zsprofit;
        colorFlag = flag;
        this.cangwei = cangwei;
    }
}
