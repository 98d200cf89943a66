/*
 * Holds one index quote row as a serializable bean: code, name, last price, volume, change amount
 * and change ratio. Prices and changes are floats and volume is a long, narrower than the doubles
 * StockInfo uses for the same kinds of figures.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class ZhiShu implements Serializable{
    public String nSID;//股票代码
    public float nLastPx;//当前价格
    public long llVolume;//成交量
    public float nPxChg;//涨跌额
    /**
     * Starts with a capital letter while its accessors are getPxChgRatio and setPxChgRatio, so
     * field-based mapping sees PxChgRatio and bean introspection sees pxChgRatio.
     */
    public float PxChgRatio;//涨跌幅
    public String szSName;//股票名称

    public String getnSID() {
        return nSID;
    }
    public void setnSID(String nSID) {
        this.nSID = nSID;
    }
    public String getSzSName() {
        return szSName;
    }
    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }
    public float getnLastPx() {
        return nLastPx;
    }
    public void setnLastPx(float nLastPx) {
        this.nLastPx = nLastPx;
    }
    public long getLlVolume() {
        return llVolume;
    }
    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }
    public float getnPxChg() {
        return nPxChg;
    }
    public void setnPxChg(float nPxChg) {
        this.nPxChg = nPxChg;
    }
    public float getPxChgRatio() {
        return PxChgRatio;
    }
    public void setPxChgRatio(float pxChgRatio) {
        PxChgRatio = pxChgRatio;
    }
}
