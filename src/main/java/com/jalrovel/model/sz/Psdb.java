/*
 * Holds one record of 25 numeric fields, a String szStatus and two lists of Bid and Offer entries,
 * and SnapData pairs one of these with an int SID. Only the implicit no-arg constructor exists, so
 * every number starts at 0 and szStatus and both lists start null until the setters fill them. The
 * field prefixes mostly track width: every ll field is long and sz marks the String, while n
 * fields are int except nTurnOver, nPB and nPE, which are long.
 */
package com.jalrovel.model.sz;

import java.util.List;

public class Psdb {
    private int nOpenPx;
    private int nHighPx;
    private int nAvePrice;
    private int nPreClosePx;
    private int nLowPx;
    private int nLowLimitPx;
    private int nPxAmplitude;
    private int nHighLimitPx;
    private long llTotalMo;
    private long llInnerVolume;
    private long llOuterVolume;
    /**
     * nTurnOver is long here despite its n prefix, and STList declares its nTurnOver as int, so
     * copying this value there needs a cast that wraps large numbers: (int) 3000000000L yields
     * -1294967296.
     */
    private long nTurnOver;
    private long llTotalShare;
    private int nLiangbi;
    private int nWeibi;
    private long llCircuShare;
    private long llToBidVol;
    /**
     * nPB and nPE are long here but int in STList, so the same narrowing applies when values move
     * between the two classes.
     */
    private long nPB;
    private long nPE;
    /**
     * The setters keep the caller's list reference instead of copying it, so later edits to that
     * list show up through getBid, getOffer and toString.
     */
    private List<Bid> bid;
    private List<Offer> offer;
    private int nLastPx;
    private  int nTime;
    private String szStatus;
    /**
     * llVolume is long here while Offer's llVolume is int, so assigning an Offer value into this
     * field widens without loss, but the reverse needs a cast.
     */
    private long llVolume;
    private long llValue;
    private long llFlowProperty;// 自由流通股本
    private long llTradeNum;// 已成交的累计笔数

    public long getLlFlowProperty() {
        return llFlowProperty;
    }

    /**
     * Like every setter in this class, it stores the value as given, with no range or sign check,
     * so negative values are kept.
     */
    public void setLlFlowProperty(long llFlowProperty) {
        this.llFlowProperty = llFlowProperty;
    }

    public long getLlTradeNum() {
        return llTradeNum;
    }

    public void setLlTradeNum(long llTradeNum) {
        this.llTradeNum = llTradeNum;
    }

    @Override
    public String toString() {
        // Prints all fields in declaration order; the lists print through their elements'
        // toString, so an offer entry appears as Offer{...}, while a null list prints as null and
        // a null szStatus prints as szStatus='null'.
        return "Psdb{" +
                "nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nAvePrice=" + nAvePrice +
                ", nPreClosePx=" + nPreClosePx +
                ", nLowPx=" + nLowPx +
                ", nLowLimitPx=" + nLowLimitPx +
                ", nPxAmplitude=" + nPxAmplitude +
                ", nHighLimitPx=" + nHighLimitPx +
                ", llTotalMo=" + llTotalMo +
                ", llInnerVolume=" + llInnerVolume +
                ", llOuterVolume=" + llOuterVolume +
                ", nTurnOver=" + nTurnOver +
                ", llTotalShare=" + llTotalShare +
                ", nLiangbi=" + nLiangbi +
                ", nWeibi=" + nWeibi +
                ", llCircuShare=" + llCircuShare +
                ", llToBidVol=" + llToBidVol +
                ", nPB=" + nPB +
                ", nPE=" + nPE +
                ", bid=" + bid +
                ", offer=" + offer +
                ", nLastPx=" + nLastPx +
                ", nTime=" + nTime +
                ", szStatus='" + szStatus + '\'' +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", llFlowProperty=" + llFlowProperty +
                ", llTradeNum=" + llTradeNum +
                '}';
    }

    /**
     * Accessor names keep the field's lowercase prefix (getnOpenPx, not getNOpenPx), so any code
     * that looks these up by name must use this exact spelling.
     */
    public int getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public int getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx;
    }

    public int getnAvePrice() {
        return nAvePrice;
    }

    public void setnAvePrice(int nAvePrice) {
        this.nAvePrice = nAvePrice;
    }

    public int getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(int nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
    }

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnLowLimitPx() {
        return nLowLimitPx;
    }

    public void setnLowLimitPx(int nLowLimitPx) {
        this.nLowLimitPx = nLowLimitPx;
    }

    public int getnPxAmplitude() {
        return nPxAmplitude;
    }

    public void setnPxAmplitude(int nPxAmplitude) {
        this.nPxAmplitude = nPxAmplitude;
    }

    public int getnHighLimitPx() {
        return nHighLimitPx;
    }

    public void setnHighLimitPx(int nHighLimitPx) {
        this.nHighLimitPx = nHighLimitPx;
    }

    public long getLlTotalMo() {
        return llTotalMo;
    }

    public void setLlTotalMo(long llTotalMo) {
        this.llTotalMo = llTotalMo;
    }

    public long getLlInnerVolume() {
        return llInnerVolume;
    }

    public void setLlInnerVolume(long llInnerVolume) {
        this.llInnerVolume = llInnerVolume;
    }

    public long getLlOuterVolume() {
        return llOuterVolume;
    }

    public void setLlOuterVolume(long llOuterVolume) {
        this.llOuterVolume = llOuterVolume;
    }

    public long getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(long nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    public long getLlTotalShare() {
        return llTotalShare;
    }

    public void setLlTotalShare(long llTotalShare) {
        this.llTotalShare = llTotalShare;
    }

    public int getnLiangbi() {
        return nLiangbi;
    }

    public void setnLiangbi(int nLiangbi) {
        this.nLiangbi = nLiangbi;
    }

    public int getnWeibi() {
        return nWeibi;
    }

    public void setnWeibi(int nWeibi) {
        this.nWeibi = nWeibi;
    }

    public long getLlCircuShare() {
        return llCircuShare;
    }

    public void setLlCircuShare(long llCircuShare) {
        this.llCircuShare = llCircuShare;
    }

    public long getLlToBidVol() {
        return llToBidVol;
    }

    public void setLlToBidVol(long llToBidVol) {
        this.llToBidVol = llToBidVol;
    }

    public long getnPB() {
        return nPB;
    }

    public void setnPB(long nPB) {
        this.nPB = nPB;
    }

    public long getnPE() {
        return nPE;
    }

    public void setnPE(long nPE) {
        this.nPE = nPE;
    }

    public List<Bid> getBid() {
        return bid;
    }

    public void setBid(List<Bid> bid) {
        this.bid = bid;
    }

    public List<Offer> getOffer() {
        return offer;
    }

    public void setOffer(List<Offer> offer) {
        this.offer = offer;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public String getSzStatus() {
        return szStatus;
    }

    public void setSzStatus(String szStatus) {
        this.szStatus = szStatus;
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
}
