/*
 * Holds one security's quote snapshot as a plain mutable bean: thirty private fields, a
 * no-argument constructor, an all-arguments constructor, one getter and setter per field, and a
 * toString that prints every field. No method validates, converts or derives anything. Values come
 * out exactly as they were put in, so the units and scaling of the integer prices and ratios are
 * whatever the producer used.
 */
package com.jalrovel.modal.local;

public class ChengFenGuList {

    /**
     * nSID is not tied to szSName or szIndusCode anywhere here, so setting one of them does not
     * update the others.
     */
    private int nSID  ;//4    代码（需刷新）
    /**
     * Prices here through nPreClosePx are stored as int, and the volume and amount totals below as
     * long. No scale factor is applied, so any decimal meaning comes from whoever fills and reads
     * the record.
     */
    private int nLastPx  ;//4    最新价（元）
    private int nOpenPx   ;//4    开盘价（元）
    private int nHighPx   ;//4    最高价（元）
    private int nLowPx ;//4    最低价（元）
    private int nPreClosePx;// 4   昨收（元）
    private long llVolume ;//8    累计成交量（股）
    private long llValue ;//8    累计成交金额（元）
    /**
     * nPxChgRatio, nPxAmplitude and nPxChg are stored as given, not computed from nLastPx,
     * nPreClosePx, nHighPx or nLowPx. After setnLastPx they keep their old values until they are
     * set as well.
     */
    private int  nPxChgRatio;// 4   涨跌幅（%）
    private int nPxAmplitude;// 4   振幅（%）
    private int nPxChg  ;//4    涨跌（元）
    private int nPE ;//4    市盈(静)
    private int nPB ;//4    市净率
    private int nWeibi  ;//4    委比
    /**
     * These long fields can hold totals above Integer.MAX_VALUE (2,147,483,647), which an int
     * field would overflow.
     */
    private long llMarketVal  ;//8    总市值
    private long llFlowVal  ;//8    流通市值
    private int    nAveBidPx    ;//4    加权平均买价
    private int  nAveOfferPx   ;//4    加权平均卖价
    private long llBidVol    ;//8    委买量（股）
    private long llOfferVol    ;//8    委卖量（股）
    /**
     * Best bid and offer prices are int and their volumes long. They are kept apart from the
     * aggregate llBidVol and llOfferVol above, which are not summed from them here.
     */
    private int nBid1Px    ;//4    买一价
    private int   nOffer1Px ;//4    卖一价
    private long llBid1Vol   ;//8    买一量
    private long llOffer1Vol   ;//8    卖一量
    private long llValueOfInFlow ;//8   内盘（元）
    /**
     * Both String fields can be null, for example after the no-argument constructor; toString then
     * prints them as 'null' inside quotes.
     */
    private String szSName ;//8   证券简称
    private int nLiangbi ;//6   量比
    private String szIndusCode ;//8   行业代码
    private int nPxChgRatioIn5Min ;//4    5分钟涨速，相当5分钟内，个股涨跌幅变化
    private int nTurnOver ; //4              换手率



    /**
     * Leaves every numeric field at 0 and both strings null, so a record built this way reads as
     * zero prices until each setter is called.
     */
    public ChengFenGuList() {
    }

    /**
     * Arguments are assigned positionally in field-declaration order. Many neighbours share a
     * type, such as nOpenPx, nHighPx and nLowPx, so swapping two of them still compiles and
     * silently stores the wrong values.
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
        this.llValueOfInFlow = llValueOfInFlow;
        this.szSName = szSName;
        this.nLiangbi = nLiangbi;
        this.szIndusCode = szIndusCode;
        this.nPxChgRatioIn5Min = nPxChgRatioIn5Min;
        this.nTurnOver = nTurnOver;
    }

    /**
     * Accessors use a getn/setn prefix for int fields and getLl/setLl for long fields. Each one
     * reads or writes its field directly, with no range check.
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

    public void setLlValueOfInFlow(long llValueOfInFlow) {
        this.llValueOfInFlow = llValueOfInFlow;
    }

    public String getSzSName() {
        return szSName;
    }

    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    /**
     * nLiangbi is returned exactly as stored, with no divisor applied.
     */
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

    /**
     * nPxChgRatioIn5Min is independent of nPxChgRatio; neither is computed from the other or from
     * any price field here.
     */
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
