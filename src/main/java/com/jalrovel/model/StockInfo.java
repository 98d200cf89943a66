/*
 * Holds one stock's quote snapshot as a flat serializable record: code and name, the day's prices,
 * volume and turnover figures, valuation ratios, and the best bid and offer with their depth.
 * Every field is public and also has a plain getter and setter, so callers may use either path,
 * and neither one validates or converts anything. Prices and most volumes are doubles. Turnover
 * value, market values and inflow are longs, and the five-minute change is an int, so callers must
 * pass values already in those types. No serialVersionUID is declared, so the serialization
 * runtime derives one from the class shape, and adding, removing or retyping a field changes it.
 */
package com.jalrovel.model;

import java.io.Serializable;

/**
 * 功能：得到股票的摘要信息
 */
public class StockInfo implements Serializable{

    /**
     * Kept as a String, so any leading zeros in a code stay as received; ChengFenGuList holds the
     * same kind of code as an int.
     */
    public String nSID;  //股票代码
    public double nLastPx; //当前价格
    public double nOpenPx; //今开
    public double nHighPx; //最高
    public double nLowPx;        //最低
    public double nPreClosePx;   //昨收
    /**
     * A double, unlike the long llValue beside it, so a volume with a fractional part is kept as
     * given, e.g. 1234.5 stays 1234.5.
     */
    public double llVolume;         //成交量
    public long llValue;//成交额
    public double nTurnOver;//换手率
    /**
     * Stored exactly as passed in; this class does no scaling or rounding, so readers get whatever
     * percentage scale the producer used.
     */
    public double nPxChgRatio;   //涨跌幅--百分比
    /**
     * An int, unlike the double nPxChgRatio, so a computed double needs a cast that drops the
     * fraction, e.g. (int) 1.75 gives 1 and (int) -1.75 gives -1.
     */
    public int nPxChgRatioIn5Min;//5分钟涨跌幅
    public double nPxAmplitude;//振幅
    public double nPxChg;        //涨跌额
    public double  nPE;//市盈率
    public double  nPB;//市净率
    public double nWeibi;           //委比
    /**
     * Both market values are longs, so totals above the int limit of 2,147,483,647 fit without
     * overflow.
     */
    public long llMarketVal;//总市值
    public long llFlowVal;//流通市值
    public double nAveBidPx;//委买均价
    public double nAveOfferPx;//委卖均价
    /**
     * Bid and offer volumes are doubles here, while ChengFenGuList keeps the same quantities as
     * longs.
     */
    public double llBidVol;//委买量
    public double llOfferVol;//委卖量
    public double nBid1Px;//委买1价
    public double nOffer1Px;//委卖1价
    public double llBid1Vol;//委买1量
    public double llOffer1Vol;//委卖1量
    public long llValueOfInFlow;//流入资金
    public String szSName;//股票名称

    /**
     * Each accessor only reads or assigns its public field, so a value written straight to the
     * field is exactly what the getter later returns.
     */
    public String getnSID() {
        return nSID;
    }

    public void setnSID(String nSID) {
        this.nSID = nSID;
    }

    public double getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(double nLastPx) {
        this.nLastPx = nLastPx;
    }

    public double getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(double nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public double getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(double nHighPx) {
        this.nHighPx = nHighPx;
    }

    public double getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(double nLowPx) {
        this.nLowPx = nLowPx;
    }

    public double getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(double llVolume) {
        this.llVolume = llVolume;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    public double getnPxChgRatio() {
        return nPxChgRatio;
    }

    public void setnPxChgRatio(double nPxChgRatio) {
        this.nPxChgRatio = nPxChgRatio;
    }

    public double getnPxAmplitude() {
        return nPxAmplitude;
    }

    public void setnPxAmplitude(double nPxAmplitude) {
        this.nPxAmplitude = nPxAmplitude;
    }

    public double getnPxChg() {
        return nPxChg;
    }

    public void setnPxChg(double nPxChg) {
        this.nPxChg = nPxChg;
    }

    public double getnPE() {
        return nPE;
    }

    public void setnPE(double nPE) {
        this.nPE = nPE;
    }

    public double getnPB() {
        return nPB;
    }

    public void setnPB(double nPB) {
        this.nPB = nPB;
    }

    public double getnWeibi() {
        return nWeibi;
    }

    public void setnWeibi(double nWeibi) {
        this.nWeibi = nWeibi;
    }

    public long getLlMarketVal() {
        return llMarketVal;
    }

    public void setLlMarketVal(long llMarketVal) {
        this.llMarketVal = llMarketVal;
    }

    public long getLlFlowVal() {
        return llFlowVal;
    }

    public void setLlFlowVal(long llFlowVal) {
        this.llFlowVal = llFlowVal;
    }

    public double getnAveBidPx() {
        return nAveBidPx;
    }

    public void setnAveBidPx(double nAveBidPx) {
        this.nAveBidPx = nAveBidPx;
    }

    public double getnAveOfferPx() {
        return nAveOfferPx;
    }

    public void setnAveOfferPx(double nAveOfferPx) {
        this.nAveOfferPx = nAveOfferPx;
    }

    public double getLlBidVol() {
        return llBidVol;
    }

    public void setLlBidVol(double llBidVol) {
        this.llBidVol = llBidVol;
    }

    public double getLlOfferVol() {
        return llOfferVol;
    }

    public void setLlOfferVol(double llOfferVol) {
        this.llOfferVol = llOfferVol;
    }

    public double getnBid1Px() {
        return nBid1Px;
    }

    public void setnBid1Px(double nBid1Px) {
        this.nBid1Px = nBid1Px;
    }

    public double getnOffer1Px() {
        return nOffer1Px;
    }

    public void setnOffer1Px(double nOffer1Px) {
        this.nOffer1Px = nOffer1Px;
    }

    public double getLlBid1Vol() {
        return llBid1Vol;
    }

    public void setLlBid1Vol(double llBid1Vol) {
        this.llBid1Vol = llBid1Vol;
    }

    public double getLlOffer1Vol() {
        return llOffer1Vol;
    }

    public void setLlOffer1Vol(double llOffer1Vol) {
        this.llOffer1Vol = llOffer1Vol;
    }

    public long getLlValueOfInFlow() {
        return llValueOfInFlow;
    }

    public void setLlValueOfInFlow(long llValueOfInFlow) {
        this.llValueOfInFlow = llValueOfInFlow;
    }

    public String getSzSName() {
        return szSName;
    }

    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    public int getnPxChgRatioIn5Min() {
        return nPxChgRatioIn5Min;
    }

    /**
     * Takes an int, so a caller holding a double ratio must cast it before calling.
     */
    public void setnPxChgRatioIn5Min(int nPxChgRatioIn5Min) {
        this.nPxChgRatioIn5Min = nPxChgRatioIn5Min;
    }

    public double getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(double nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
    }

    public double getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(double nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

}
