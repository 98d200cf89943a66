/*
 * Holds one constituent-stock row as private fields behind getters and setters. It is filled
 * either field by field after the empty constructor or in one call through the thirty-argument
 * constructor. Prices, ratios and valuation figures are ints here, volumes and money totals are
 * longs, and the stock code is an int, whereas StockInfo uses doubles and a String code. Unlike
 * the classes in com.jalrovel.model, it does not implement Serializable. toString lists every
 * field in declaration order.
 */
package com.jalrovel.model.local;

public class ChengFenGuList {

    /**
     * An int, so a code written as 000001 is held as 1 and prints back as 1.
     */
    private int nSID;
    /**
     * Prices hold only whole numbers; this class applies no scaling, so readers get each number
     * exactly as it was stored.
     */
    private int nLastPx;
    private int nOpenPx;
    private int nHighPx;
    private int nLowPx;
    private int nPreClosePx;
    /**
     * Volume and value are longs, leaving room beyond the int limit of 2,147,483,647.
     */
    private long llVolume;
    private long llValue;
    /**
     * Change ratio, amplitude, change amount, PE, PB and nWeibi are also ints, stored without any
     * scaling in this class.
     */
    private int nPxChgRatio;
    private int nPxAmplitude;
    private int nPxChg;
    private int nPE;//市盈率
    private int nPB;//市净率
    private int nWeibi;
    private long llMarketVal;//总市值
    private long llFlowVal;//流通总市值
    private int nAveBidPx;//5档买盘均价
    private int nAveOfferPx;//5档卖盘均价
    private long llBidVol;//5档买盘总量
    private long llOfferVol;//5档卖盘总量
    private int nBid1Px;//买1价格
    private int nOffer1Px;//卖1价格
    private long llBid1Vol;//买1手数
    private long llOffer1Vol;//卖1手数
    /**
     * Declared long, but the full constructor takes it as an int, so that path only carries values
     * from -2,147,483,648 to 2,147,483,647; setLlValueOfInFlow accepts the full long range.
     */
    private long llValueOfInFlow;
    private String szSName;//股票名称
    /**
     * Present here but not in StockInfo, as is szIndusCode.
     */
    private int nLiangbi;//量比
    private String szIndusCode;
    private int nPxChgRatioIn5Min;//五分钟涨跌幅
    /**
     * An int here, while StockInfo keeps turnover as a double.
     */
    private int nTurnOver;//换手率

    /**
     * Leaves every number at 0 and both strings null, so a row built this way and never set prints
     * those defaults, e.g. szSName='null'.
     */
    public ChengFenGuList(){

    }

    /**
     * Parameters follow the field declaration order. Many neighbours share the int type, so
     * swapping two arguments, for example nHighPx and nLowPx, compiles without error and stores
     * each value in the other field.
     */
    public ChengFenGuList(int nSID, int nLastPx, int nOpenPx, int nHighPx, int nLowPx, int nPreClosePx, long llVolume, long llValue, int nPxChgRatio, int nPxAmplitude, int nPxChg, int nPE, int nPB, int nWeibi, long llMarketVal, long llFlowVal, int nAveBidPx, int nAveOfferPx, long llBidVol, long llOfferVol, int nBid1Px, int nOffer1Px, long llBid1Vol, long llOffer1Vol, int llValueOfInFlow, String szSName, int nLiangbi, String szIndusCode, int nPxChgRatioIn5Min, int nTurnOver) {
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
        this.nPE = nPE;
        this.nPB = nPB;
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
        // The int argument widens to long here, which cannot change its value.
        this.llValueOfInFlow = llValueOfInFlow;
        this.szSName = szSName;
        this.nLiangbi = nLiangbi;
        this.szIndusCode = szIndusCode;
        this.nPxChgRatioIn5Min = nPxChgRatioIn5Min;
        this.nTurnOver = nTurnOver;
    }

    /**
     * Accessors only read or assign their field, with no range or consistency checks; nothing
     * stops nLowPx from exceeding nHighPx.
     */
    public int getnSID() {
        return nSID;
    }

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

    /**
     * Takes a long, so values outside the int range can be set here even though the constructor
     * cannot pass them.
     */
    public void setLlValueOfInFlow(long llValueOfInFlow) {
        this.llValueOfInFlow = llValueOfInFlow;
    }

    public String getSzSName() {
        return szSName;
    }

    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    public int getnLiangbi() {
        return nLiangbi;
    }

    public void setnLiangbi(int nLiangbi) {
        this.nLiangbi = nLiangbi;
    }

    public String getSzIndusCode() {
        return szIndusCode;
    }

    public void setSzIndusCode(String szIndusCode) {
        this.szIndusCode = szIndusCode;
    }

    public int getnPxChgRatioIn5Min() {
        return nPxChgRatioIn5Min;
    }

    public void setnPxChgRatioIn5Min(int nPxChgRatioIn5Min) {
        this.nPxChgRatioIn5Min = nPxChgRatioIn5Min;
    }

    public int getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(int nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    /**
     * Builds the text by concatenation in declaration order. The two String fields are wrapped in
     * single quotes, and a null one prints as null inside those quotes, e.g. szSName='null'.
     */
    @Override
    public String toString() {
        return "ChengFenGuList{" +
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
                ", nPE=" + nPE +
                ", nPB=" + nPB +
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
                ", szSName='" + szSName + '\'' +
                ", nLiangbi=" + nLiangbi +
                ", szIndusCode='" + szIndusCode + '\'' +
                ", nPxChgRatioIn5Min=" + nPxChgRatioIn5Min +
                ", nTurnOver=" + nTurnOver +
                '}';
    }
}
