/*
 * Holds one point of an intraday price series as plain mutable fields: two time strings, six float
 * prices, and long volume and turnover. Callers fill it through the ten-argument constructor or
 * through the no-argument constructor and setters. Nothing here checks that high is above low or
 * that the average lies between them.
 */
package com.jalrovel.model.local;

/**
 * 分时数据
 */

public  class FenShiEntity {

    /**
     * Kept as text, so ordering compares characters: with fixed four-digit values such as "0930"
     * and "1300" that order matches the clock, but a three-digit "930" would sort after "1300".
     */
    private String time;    //0930-1130  1300-1500
    private String time2;    //时分秒
    private float averagePrice;//均线价格
    private float nowPrice;       //当前价格
    /**
     * long rather than int, since a count past 2,147,483,647 would overflow an int.
     */
    private long volume;    //成交量
    private float nPreCPx;      //昨日平收
    private float nOpenPx;      //今日开盘
    private float nHighPx;      //当前最高价
    private float nLowPx;       //当前最低价
    private long llValue;  //成交总额

    /**
     * Arguments are positional and mostly float, so swapping two prices, for example open and
     * high, still compiles; keep call sites in this exact order.
     */
    public FenShiEntity(String time, String time2, float averagePrice, float nowPrice, long volume, float nPreCPx, float nOpenPx, float nHighPx, float nLowPx, long llValue) {
        this.time = time;
        this.time2 = time2;
        this.averagePrice = averagePrice;
        this.nowPrice = nowPrice;
        this.volume = volume;
        this.nPreCPx = nPreCPx;
        this.nOpenPx = nOpenPx;
        this.nHighPx = nHighPx;
        this.nLowPx = nLowPx;
        this.llValue = llValue;
    }

    /**
     * Leaves both times null and every number 0, so an unfilled entry reads as a zero price rather
     * than a missing one.
     */
    public FenShiEntity() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public float getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(float averagePrice) {
        this.averagePrice = averagePrice;
    }

    public float getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(float nowPrice) {
        this.nowPrice = nowPrice;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public float getnPreCPx() {
        return nPreCPx;
    }

    public void setnPreCPx(float nPreCPx) {
        this.nPreCPx = nPreCPx;
    }

    public float getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(float nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public float getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(float nHighPx) {
        this.nHighPx = nHighPx;
    }

    public float getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(float nLowPx) {
        this.nLowPx = nLowPx;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    @Override
    public String toString() {
        return "FenShiEntity{" +
                "time='" + time + '\'' +
                ", time2='" + time2 + '\'' +
                ", averagePrice=" + averagePrice +
                ", nowPrice=" + nowPrice +
                ", volume=" + volume +
                ", nPreCPx=" + nPreCPx +
                ", nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nLowPx=" + nLowPx +
                ", llValue=" + llValue +
                '}';
    }
}
