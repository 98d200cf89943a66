/*
 * Holds one order for a security: its time, unique serial, scaled price, volume, scaled total
 * value and a flag, all stored exactly as received. The scaling is not undone here, so nPrice and
 * llValue stay in the multiplied units named on their fields, and callers must divide before
 * showing them.
 */
package com.jalrovel.model.sz;

/**
 * 订单结构
 */
public class DTRList {

    // 证券标识
    private int nSID;
    // 时间
    private int nTime;
    // 唯一码
    private long nSn;
    // 单价，已乘10000，注意单位
    private int nPrice;
    // 每笔供应数量
    private long llVolume;
    // 每笔总额，已乘1000，注意单位
    private long llValue;
    // 0:无效，1:上交所追证订单
    private int nFlag;

    public DTRList() {
    }

    public DTRList(int nSID, int nTime, long nSn, int nPrice, long llVolume, long llValue, int nFlag) {
        this.nSID = nSID;
        this.nTime = nTime;
        this.nSn = nSn;
        this.nPrice = nPrice;
        this.llVolume = llVolume;
        this.llValue = llValue;
        this.nFlag = nFlag;
    }

    public int getnSID() {
        return nSID;
    }

    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public long getnSn() {
        return nSn;
    }

    public void setnSn(long nSn) {
        this.nSn = nSn;
    }

    /**
     * Returns the raw scaled price; for example, 123400 means 12.34 once divided by 10000.
     */
    public int getnPrice() {
        return nPrice;
    }

    public void setnPrice(int nPrice) {
        this.nPrice = nPrice;
    }

    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    /**
     * Returns the raw total; divide by 1000, not by 10000 as for the price, so 5000 means 5.
     */
    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    /**
     * Returns the flag unchecked, so values other than the two listed on the field pass straight
     * through.
     */
    public int getnFlag() {
        return nFlag;
    }

    public void setnFlag(int nFlag) {
        this.nFlag = nFlag;
    }

    @Override
    public String toString() {
        return "DTRList{" +
                "nSID=" + nSID +
                ", nTime=" + nTime +
                ", nSn=" + nSn +
                ", nPrice=" + nPrice +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", nFlag=" + nFlag +
                '}';
    }
}
