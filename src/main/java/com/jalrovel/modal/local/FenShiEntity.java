/*
 * Holds one point of a time series: two time strings, float prices, a long volume and a long
 * amount, with an all-arguments constructor, accessors and toString. No field is derived from
 * another, so averagePrice is not recomputed from llValue and volume. Each point also carries its
 * own copy of the previous close, open, high and low.
 */
package com.jalrovel.modal.local;

public class FenShiEntity {
    private String   time ;//时间-业务上的时间
    /**
     * time and time2 are separate strings of the same type, and the constructor takes time first
     * and time2 second, so swapping them compiles unnoticed.
     */
    private String   time2 ;//时间---1打点的所用的时间
    /**
     * Prices are float, so a value such as 10.1 is held only approximately, and an equality test
     * between two points can fail on values that print alike.
     */
    private float   averagePrice ;//平均价
    private float   nowPrice ;//现价
    private long   volume ;//成交量
    private float   nPreCPx  ;//昨收
    private float   nOpenPx   ;//开盘价
    private float   nHighPx   ;//最高
    private float   nLowPx ;//最低
    private long   llValue ;//成交额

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
     * Leaves both strings null and every number at 0.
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
