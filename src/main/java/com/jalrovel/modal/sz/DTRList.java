/*
 * Describes one trade record: security id, time, sequence number, price, share count, amount and
 * side, all kept as the scaled integers given, with no conversion in the accessors.
 */
package com.jalrovel.modal.sz;

public class DTRList {
    private int nSID; //证券编号
    private int nTime; //交易时间  HHMM
    private long nSn; //交易编号
    /**
     * Price is an int scaled by 10000, so 12.34 arrives as 123400; callers divide by 10000
     * themselves, unlike KList, whose setters do the division.
     */
    private int nPrice; //成交价格 * 10000
    private long llVolume; //成交股数
    /**
     * Amount is a long also scaled by 10000, so a stored 5000000 stands for 500.
     */
    private long llValue; //成交金额 * 10000;
    private int nFlag; //买卖方向

    public DTRList() {
    }

    /**
     * Parameters follow field order; passing an int into a long slot compiles silently, but a long
     * into nSID, nTime or nPrice needs an explicit cast, so keep the order exact.
     */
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

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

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
