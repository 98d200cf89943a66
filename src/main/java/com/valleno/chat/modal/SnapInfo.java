/*
 * Stores a flat record of int and long values plus two lists of Offer, bid and offer, and does
 * nothing beyond storing and printing them. Each field has a getter and a setter that touch only
 * that field and check nothing, so no rule between fields is enforced. Snapshot and ResContent
 * each have a SnapInfo field, so serializing either of them writes this object as well, lists
 * included.
 */
package com.valleno.chat.modal;

import com.jalrovel.model.sz.Offer;

import java.io.Serializable;
import java.util.List;

public class SnapInfo implements Serializable {

    /**
     * Leaves every number at zero and bid and offer null, so a zero read back cannot be told apart
     * from a value that was never set.
     */
    public SnapInfo() {
    }

    /**
     * Arguments map to fields by position in declaration order. Two adjacent ints, such as nOpenPx
     * and nHighPx, can be swapped silently. An int given for a long parameter such as llVolume
     * widens without a cast, while a long given for an int parameter is a compile error.
     */
    public SnapInfo(int nSID, int nTime, int nTradingPhase, int nPreClosePx,
                    int nOpenPx, int nHighPx, int nLowPx, int nLastPx,
                    int nHighLimitPx, int nLowLimitPx, long llTradeNum,
                    long llVolume, long llValue, int nQuoteSize, int nWABidPx,
                    int nWAOfferPx, long llToBidVol, long llToOfferVol,
                    long llInnerVolume, long llOuterVolume, long llInnerValue,
                    long llOuterValue, int nPxChg, int pxChgRatio,
                    int nPxChgRatio, int nPxAmplitude, int nLiangbi,
                    int nWeibi, int nTurnOver, int nPE, int nPB,
                    List<Offer> bid, List<Offer> offer, int nLongNum,
                    int nShortNum, int nBandNum) {
        this.nSID = nSID;
        this.nTime = nTime;
        this.nTradingPhase = nTradingPhase;
        this.nPreClosePx = nPreClosePx;
        this.nOpenPx = nOpenPx;
        this.nHighPx = nHighPx;
        this.nLowPx = nLowPx;
        this.nLastPx = nLastPx;
        this.nHighLimitPx = nHighLimitPx;
        this.nLowLimitPx = nLowLimitPx;
        this.llTradeNum = llTradeNum;
        this.llVolume = llVolume;
        this.llValue = llValue;
        this.nQuoteSize = nQuoteSize;
        this.nWABidPx = nWABidPx;
        this.nWAOfferPx = nWAOfferPx;
        this.llToBidVol = llToBidVol;
        this.llToOfferVol = llToOfferVol;
        this.llInnerVolume = llInnerVolume;
        this.llOuterVolume = llOuterVolume;
        this.llInnerValue = llInnerValue;
        this.llOuterValue = llOuterValue;
        this.nPxChg = nPxChg;
        // No this. is needed here because the parameter pxChgRatio differs in case from the field
        // PxChgRatio. The next line fills the separate field nPxChgRatio from its own parameter.
        PxChgRatio = pxChgRatio;
        this.nPxChgRatio = nPxChgRatio;
        this.nPxAmplitude = nPxAmplitude;
        this.nLiangbi = nLiangbi;
        this.nWeibi = nWeibi;
        this.nTurnOver = nTurnOver;
        this.nPE = nPE;
        this.nPB = nPB;
        // Stores the caller's lists directly, so from here on the caller and this object share
        // them.
        this.bid = bid;
        this.offer = offer;
        this.nLongNum = nLongNum;
        this.nShortNum = nShortNum;
        this.nBandNum = nBandNum;
    }

    /**
     * Every field whose name starts with ll is a long and every other numeric field is an int. An
     * int field cannot hold more than 2147483647, and toString prints all of them exactly as
     * stored.
     */
    private int nSID;
    private int nTime;
    private int nTradingPhase;
    private int nPreClosePx;
    private int nOpenPx;
    private int nHighPx;
    private int nLowPx;
    private int nLastPx;
    private int nHighLimitPx;
    private int nLowLimitPx;
    private long llTradeNum;
    private long llVolume;
    private long llValue;
    private int nQuoteSize;
    private int nWABidPx;
    private int nWAOfferPx;
    private long llToBidVol;
    private long llToOfferVol;
    private long llInnerVolume;
    private long llOuterVolume;
    private long llInnerValue;
    private long llOuterValue;
    private int nPxChg;
    /**
     * PxChgRatio and nPxChgRatio are two independent fields with their own accessors:
     * getPxChgRatio and setPxChgRatio versus getnPxChgRatio and setnPxChgRatio. Writing one leaves
     * the other as it was.
     */
    private int PxChgRatio;
    private int nPxChgRatio;
    private int nPxAmplitude;
    private int nLiangbi;
    private int nWeibi;
    private int nTurnOver;
    private int nPE;
    private int nPB;
    /**
     * Both lists are kept by reference. Serializing this object writes each list and its Offer
     * elements, which succeeds only if they are serializable at runtime; a null list is written
     * and read back as null.
     */
    private List<Offer> bid;
    private List<Offer> offer;
    private int nLongNum;
    private int nShortNum;
    private int nBandNum;

    /**
     * Accessor names keep the field's lowercase n, as getnSID does here, except for PxChgRatio,
     * whose accessors have none. Code that calls these accessors by name has to use these exact
     * spellings.
     */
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

    public int getnTradingPhase() {
        return nTradingPhase;
    }

    public void setnTradingPhase(int nTradingPhase) {
        this.nTradingPhase = nTradingPhase;
    }

    public int getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(int nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
    }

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

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public int getnHighLimitPx() {
        return nHighLimitPx;
    }

    public void setnHighLimitPx(int nHighLimitPx) {
        this.nHighLimitPx = nHighLimitPx;
    }

    public int getnLowLimitPx() {
        return nLowLimitPx;
    }

    public void setnLowLimitPx(int nLowLimitPx) {
        this.nLowLimitPx = nLowLimitPx;
    }

    public long getLlTradeNum() {
        return llTradeNum;
    }

    public void setLlTradeNum(long llTradeNum) {
        this.llTradeNum = llTradeNum;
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

    public int getnQuoteSize() {
        return nQuoteSize;
    }

    public void setnQuoteSize(int nQuoteSize) {
        this.nQuoteSize = nQuoteSize;
    }

    public int getnWABidPx() {
        return nWABidPx;
    }

    public void setnWABidPx(int nWABidPx) {
        this.nWABidPx = nWABidPx;
    }

    public int getnWAOfferPx() {
        return nWAOfferPx;
    }

    public void setnWAOfferPx(int nWAOfferPx) {
        this.nWAOfferPx = nWAOfferPx;
    }

    public long getLlToBidVol() {
        return llToBidVol;
    }

    public void setLlToBidVol(long llToBidVol) {
        this.llToBidVol = llToBidVol;
    }

    public long getLlToOfferVol() {
        return llToOfferVol;
    }

    public void setLlToOfferVol(long llToOfferVol) {
        this.llToOfferVol = llToOfferVol;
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

    public long getLlInnerValue() {
        return llInnerValue;
    }

    public void setLlInnerValue(long llInnerValue) {
        this.llInnerValue = llInnerValue;
    }

    public long getLlOuterValue() {
        return llOuterValue;
    }

    public void setLlOuterValue(long llOuterValue) {
        this.llOuterValue = llOuterValue;
    }

    public int getnPxChg() {
        return nPxChg;
    }

    public void setnPxChg(int nPxChg) {
        this.nPxChg = nPxChg;
    }

    public int getPxChgRatio() {
        return PxChgRatio;
    }

    /**
     * Writes only PxChgRatio; the parameter's lowercase p is what lets the assignment skip this.
     */
    public void setPxChgRatio(int pxChgRatio) {
        PxChgRatio = pxChgRatio;
    }

    public int getnPxChgRatio() {
        return nPxChgRatio;
    }

    public void setnPxChgRatio(int nPxChgRatio) {
        this.nPxChgRatio = nPxChgRatio;
    }

    public int getnPxAmplitude() {
        return nPxAmplitude;
    }

    public void setnPxAmplitude(int nPxAmplitude) {
        this.nPxAmplitude = nPxAmplitude;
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

    public int getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(int nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    public int getnPE() {
        return nPE;
    }

    public void setnPE(int nPE) {
        this.nPE = nPE;
    }

    public int getnPB() {
        return nPB;
    }

    public void setnPB(int nPB) {
        this.nPB = nPB;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object; after the empty constructor it is null. getOffer behaves the same way.
     */
    public List<Offer> getBid() {
        return bid;
    }

    /**
     * Keeps the given list as is; passing null is accepted and makes getBid return null.
     */
    public void setBid(List<Offer> bid) {
        this.bid = bid;
    }

    public List<Offer> getOffer() {
        return offer;
    }

    public void setOffer(List<Offer> offer) {
        this.offer = offer;
    }

    public int getnLongNum() {
        return nLongNum;
    }

    public void setnLongNum(int nLongNum) {
        this.nLongNum = nLongNum;
    }

    public int getnShortNum() {
        return nShortNum;
    }

    public void setnShortNum(int nShortNum) {
        this.nShortNum = nShortNum;
    }

    public int getnBandNum() {
        return nBandNum;
    }

    public void setnBandNum(int nBandNum) {
        this.nBandNum = nBandNum;
    }

    /**
     * Prints every field in declaration order, numbers as stored, and bid and offer through List's
     * toString, which calls each Offer's own toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "SnapInfo{" +
                "nSID=" + nSID +
                ", nTime=" + nTime +
                ", nTradingPhase=" + nTradingPhase +
                ", nPreClosePx=" + nPreClosePx +
                ", nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nLowPx=" + nLowPx +
                ", nLastPx=" + nLastPx +
                ", nHighLimitPx=" + nHighLimitPx +
                ", nLowLimitPx=" + nLowLimitPx +
                ", llTradeNum=" + llTradeNum +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", nQuoteSize=" + nQuoteSize +
                ", nWABidPx=" + nWABidPx +
                ", nWAOfferPx=" + nWAOfferPx +
                ", llToBidVol=" + llToBidVol +
                ", llToOfferVol=" + llToOfferVol +
                ", llInnerVolume=" + llInnerVolume +
                ", llOuterVolume=" + llOuterVolume +
                ", llInnerValue=" + llInnerValue +
                ", llOuterValue=" + llOuterValue +
                ", nPxChg=" + nPxChg +
                ", PxChgRatio=" + PxChgRatio +
                ", nPxChgRatio=" + nPxChgRatio +
                ", nPxAmplitude=" + nPxAmplitude +
                ", nLiangbi=" + nLiangbi +
                ", nWeibi=" + nWeibi +
                ", nTurnOver=" + nTurnOver +
                ", nPE=" + nPE +
                ", nPB=" + nPB +
                ", bid=" + bid +
                ", offer=" + offer +
                ", nLongNum=" + nLongNum +
                ", nShortNum=" + nShortNum +
                ", nBandNum=" + nBandNum +
                '}';
    }
}
