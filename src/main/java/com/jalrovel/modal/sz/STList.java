/*
 * Holds one row of per-security quote figures (prices, volumes, ratios, order-book totals and two
 * name strings) as a plain mutable bean with no logic of its own. Values come in either all at
 * once through the 29-argument constructor or one at a time through setters after the no-arg
 * constructor, and go out through getters or toString. Nothing is computed, cross-checked or
 * normalised here. Any relation between fields, such as the change value matching last price minus
 * previous close, holds only if whoever fills the object supplies consistent numbers.
 */
package com.jalrovel.modal.sz;

public class STList {
    /**
     * Price, ratio and percentage style fields are plain int, so whatever scaling the producer
     * applied to fractional values is carried through unchanged; this class never divides, rounds
     * or rescales them.
     */
    private int   nSID;                //股票代码
    private int   nLastPx;             //合并成交价
    private int   nOpenPx;             //开盘价
    private int   nHighPx;             //最高价
    private int   nLowPx;              //最低价
    private int   nPreClosePx;         //昨收
    /**
     * Volume and value fields use long while prices use int, so large cumulative totals fit past
     * the int limit of about 2.1 billion without overflowing.
     */
    private long llVolume;            //成交量
    private long llValue;            //成交额
    private int   nPxChgRatio;         //涨跌幅
    private int   nPxAmplitude;	   //振幅
    private int   nPxChg;              //涨跌
    /**
     * The two String fields are the only reference-typed ones; they stay null until set, while
     * every numeric field starts at 0.
     */
    private String szSName;              //证券名称
    private String szIndusCode;          //行业板块代码
    private int   nPE;                 //市盈率
    private int   nPB;                 //市净率
    private int   nLiangbi;            //量比
    private int   nWeibi;              //委比
    private long llMarketVal;         //市值
    private long llFlowVal;           //流通市值
    private int   nAveBidPx;           //买加权均价
    private int   nAveOfferPx;         //卖加权均价
    /**
     * Total bid/offer volumes and the level-one volumes further down are independent fields;
     * nothing here checks that a level-one amount is within its total.
     */
    private long llBidVol;            //总买量
    private long llOfferVol;          //总卖量
    private int nBid1Px;             //买一价
    private int nOffer1Px;           //卖一价
    private long llBid1Vol;           //买一量
    private long llOffer1Vol;         //卖一量
    private long llValueOfInFlow;     //主力流入
    private int   nTurnOver;           //换手率

    /**
     * Parameters are positional and follow the field declaration order exactly. Many neighbouring
     * parameters share the int or long type, so swapping two of them still compiles and silently
     * stores values in the wrong fields; callers must keep this order. Each argument is assigned
     * as given, with no range or null checks.
     */
    public STList(int nSID, int nLastPx, int nOpenPx, int nHighPx, int nLowPx, int nPreClosePx, long llVolume, long llValue, int nPxChgRatio, int nPxAmplitude, int nPxChg, String szSName, String szIndusCode, int nPE, int nPB, int nLiangbi, int nWeibi, long llMarketVal, long llFlowVal, int nAveBidPx, int nAveOfferPx, long llBidVol, long llOfferVol, int nBid1Px, int nOffer1Px, long llBid1Vol, long llOffer1Vol, long llValueOfInFlow, int nTurnOver) {
        this.nSID = nSID;
        this.nLastPx = nLastPx;
        this.nOpenPx = nOpenPx;
        this.nHighPx = nHighPx;
        this.nLowPx = nLowPx;
        this.nPreClosePx = nPreClosePx;
        this.llVolume = llVolume;
        this.llValue = llValue;
        this.nPxChgRatio = nPxChgRatio;
        this.nPxAmplitude = nPxAmplitude;
        this.nPxChg = nPxChg;
        this.szSName = szSName;
        this.szIndusCode = szIndusCode;
        this.nPE = nPE;
        this.nPB = nPB;
        this.nLiangbi = nLiangbi;
        this.nWeibi = nWeibi;
        this.llMarketVal = llMarketVal;
        this.llFlowVal = llFlowVal;
        this.nAveBidPx = nAveBidPx;
        this.nAveOfferPx = nAveOfferPx;
        this.llBidVol = llBidVol;
        this.llOfferVol = llOfferVol;
        this.nBid1Px = nBid1Px;
        this.nOffer1Px = nOffer1Px;
        this.llBid1Vol = llBid1Vol;
        this.llOffer1Vol = llOffer1Vol;
        this.llValueOfInFlow = llValueOfInFlow;
        this.nTurnOver = nTurnOver;
    }

    /**
     * Leaves every field at its Java default (0 for numbers, null for strings), so a reader cannot
     * tell an unset field from a real zero value.
     */
    public STList() {
    }

    public int getnSID() {
        return nSID;
    }

    /**
     * Like every setter in this class, stores the value without validation and returns void, so
     * calls cannot be chained.
     */
    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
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

    public int getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(int nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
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

    public int getnPxChg() {
        return nPxChg;
    }

    public void setnPxChg(int nPxChg) {
        this.nPxChg = nPxChg;
    }

    public String getSzSName() {
        return szSName;
    }

    /**
     * Accepts null; string concatenation in toString then renders it as the text null inside the
     * quotes.
     */
    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    public String getSzIndusCode() {
        return szIndusCode;
    }

    public void setSzIndusCode(String szIndusCode) {
        this.szIndusCode = szIndusCode;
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

    public int getnAveBidPx() {
        return nAveBidPx;
    }

    public void setnAveBidPx(int nAveBidPx) {
        this.nAveBidPx = nAveBidPx;
    }

    public int getnAveOfferPx() {
        return nAveOfferPx;
    }

    public void setnAveOfferPx(int nAveOfferPx) {
        this.nAveOfferPx = nAveOfferPx;
    }

    public long getLlBidVol() {
        return llBidVol;
    }

    public void setLlBidVol(long llBidVol) {
        this.llBidVol = llBidVol;
    }

    public long getLlOfferVol() {
        return llOfferVol;
    }

    public void setLlOfferVol(long llOfferVol) {
        this.llOfferVol = llOfferVol;
    }

    public int getnBid1Px() {
        return nBid1Px;
    }

    public void setnBid1Px(int nBid1Px) {
        this.nBid1Px = nBid1Px;
    }

    public int getnOffer1Px() {
        return nOffer1Px;
    }

    public void setnOffer1Px(int nOffer1Px) {
        this.nOffer1Px = nOffer1Px;
    }

    public long getLlBid1Vol() {
        return llBid1Vol;
    }

    public void setLlBid1Vol(long llBid1Vol) {
        this.llBid1Vol = llBid1Vol;
    }

    public long getLlOffer1Vol() {
        return llOffer1Vol;
    }

    public void setLlOffer1Vol(long llOffer1Vol) {
        this.llOffer1Vol = llOffer1Vol;
    }

    public long getLlValueOfInFlow() {
        return llValueOfInFlow;
    }

    public void setLlValueOfInFlow(long llValueOfInFlow) {
        this.llValueOfInFlow = llValueOfInFlow;
    }

    public int getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(int nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    /**
     * Lists all 29 fields in declaration order, building a fresh string on each call; only the two
     * string fields are wrapped in single quotes, so a new field added to the class must also be
     * added here by hand or it will be missing from the output.
     */
    @Override
    public String toString() {
        return "STList{" +
                "nSID=" + nSID +
                ", nLastPx=" + nLastPx +
                ", nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nLowPx=" + nLowPx +
                ", nPreClosePx=" + nPreClosePx +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", nPxChgRatio=" + nPxChgRatio +
                ", nPxAmplitude=" + nPxAmplitude +
                ", nPxChg=" + nPxChg +
                ", szSName='" + szSName + '\'' +
                ", szIndusCode='" + szIndusCode + '\'' +
                ", nPE=" + nPE +
                ", nPB=" + nPB +
                ", nLiangbi=" + nLiangbi +
                ", nWeibi=" + nWeibi +
                ", llMarketVal=" + llMarketVal +
                ", llFlowVal=" + llFlowVal +
                ", nAveBidPx=" + nAveBidPx +
                ", nAveOfferPx=" + nAveOfferPx +
                ", llBidVol=" + llBidVol +
                ", llOfferVol=" + llOfferVol +
                ", nBid1Px=" + nBid1Px +
                ", nOffer1Px=" + nOffer1Px +
                ", llBid1Vol=" + llBid1Vol +
                ", llOffer1Vol=" + llOffer1Vol +
                ", llValueOfInFlow=" + llValueOfInFlow +
                ", nTurnOver=" + nTurnOver +
                '}';
    }
}
