/*
 * Holds one candle row whose price setters take scaled ints and divide by 10000 on the way in, so
 * the getters return plain decimal prices. Volume is stored as given, while the amount and average
 * price are divided as well, and the id and time stay strings.
 */
package com.jalrovel.modal.sz;

public class KList {
 private String nSID; //证券编号

 private String nTime; //时间

 private float nPreCPx;

 private float nOpenPx; //开盘价 * 10000

 private float nHighPx; //最高价 * 10000

 private float nLowPx; //最低价 * 10000

 private float nLastPx; //最新价 * 10000 --- 收盘价

 private long llVolume; //当前总成交量  --- 成交量

 private long llValue; //当前总成交金额 * 10000 ---- 成交金额

 private float nAvgPx; //价格平均 * 10000  --- 均价


    public String getnSID() {
        return nSID;
    }

    public void setnSID(String nSID) {
        this.nSID = nSID;
    }

    public String getnTime() {
        return nTime;
    }

    public void setnTime(String nTime) {
        this.nTime = nTime;
    }

    public float getnPreCPx() {
        return nPreCPx;
    }

    /**
     * The float cast before dividing matters: without it, integer division would drop the fraction
     * and turn 123456 into 12 instead of 12.3456.
     */
    public void setnPreCPx(int nPreCPx) {
        this.nPreCPx = (float) nPreCPx / 10000;
    }

    public float getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = (float) nOpenPx / 10000;
    }

    public float getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = (float) nHighPx / 10000;
    }

    public float getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = (float) nLowPx / 10000;
    }

    public float getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = (float) nLastPx / 10000;
    }

    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    public long getLlValue() {
        return llValue;
    }

    /**
     * This is long division, so the remainder is cut off: an input of 123456789 stores 12345,
     * dropping the last four digits.
     */
    public void setLlValue(long llValue) {
        this.llValue = llValue / 10000;
    }

    public float getnAvgPx() {
        return nAvgPx;
    }

    /**
     * Takes a float, unlike the other price setters, so the division is already floating point;
     * 123400f becomes 12.34f.
     */
    public void setnAvgPx(float nAvgPx) {
        this.nAvgPx = nAvgPx / 10000;
    }

    @Override
    public String toString() {
        return "KList{" +
                "nSID='" + nSID + '\'' +
                ", nTime='" + nTime + '\'' +
                ", nPreCPx=" + nPreCPx +
                ", nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nLowPx=" + nLowPx +
                ", nLastPx=" + nLastPx +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", nAvgPx=" + nAvgPx +
                '}';
    }
}
