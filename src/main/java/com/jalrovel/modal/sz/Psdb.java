/*
 * Quote snapshot for one security: prices, limits, volumes, ratios, bid and offer ladders, last
 * trade, status and totals. Each accessor stores and returns the raw value, so any scaling noted
 * on a field (x * 10000) must be undone by the caller. toString prints every field, including the
 * Bid and Offer lists through their own toString.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class Psdb {
    /**
     * Open, high, average, previous close and low prices carry no scale note here; they are ints
     * like the limit prices below, which are noted as scaled by 10000.
     */
    private int nOpenPx;//开盘价
    private int nHighPx;//最高价
    private int nAvePrice; //平均成交价格
    private int nPreClosePx; //昨收盘价
    private int nLowPx;//最低价
    /**
     * The limit prices are scaled by 10000, so a limit of 10.50 is held as 105000.
     */
    private int nLowLimitPx;//跌停板价  x * 10000
    /**
     * Amplitude is scaled by 10000, so a stored 523 stands for 0.0523.
     */
    private int nPxAmplitude; //当日总振幅  x * 10000
    private int nHighLimitPx; //涨停板价  x * 10000

    private long llTotalMo; //委托买入总量
    private long llInnerVolume; //内盘成交量
    private long llOuterVolume; //外盘成交量
    /**
     * nTurnOver is a long despite the n prefix that marks ints elsewhere in this class, and it is
     * scaled by 10000 like the ratios below.
     */
    private long nTurnOver; //换手率  x * 10000
    /**
     * llTotalShare is noted as scaled by 10000, unlike llCircuShare, which has no scale note, so
     * compare their units before combining them.
     */
    private long llTotalShare; //盘总股数  x * 10000
    /**
     * nLiangbi and nWeibi are ints scaled by 10000, so a stored 15000 reads as 1.5.
     */
    private int nLiangbi; //量比  x * 10000
    private int nWeibi; //委比    x * 10000
    private long llCircuShare; //流通股数
    private long llToBidVol; //买入委托的总数量
    /**
     * nPB and nPE carry no scale note, and nothing in this class converts them.
     */
    private long nPB;//市净率
    private long nPE; //市盈率  --静态

    /**
     * Both ladders are held as the lists passed in; their order, from fifth level down to first,
     * is set by whoever fills them and isn't checked here.
     */
    private List<Bid> bid; //买单集合  买五到买一
    private List<Offer> offer;//卖单集合  卖五到卖一

    private int nLastPx; //最新价
    private int nTime; //时间
    /**
     * szStatus is free text, with no set of allowed values defined in this class.
     */
    private String szStatus;

    /**
     * llVolume and llValue carry no scale note in this class, whereas KList divides its amount by
     * 10000 on set, so the values here are raw.
     */
    private long llVolume; //当前总成交量

    private long llValue; //当前总成交金额

    /**
     * llFlowProperty and llTradeNum have no scale note; their accessors sit above toString but
     * behave like the rest, storing and returning values unchanged.
     */
    private long llFlowProperty; //流通股本

    private long llTradeNum; //总笔数

    public long getLlFlowProperty() {
        return llFlowProperty;
    }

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
        // The output grows with the bid and offer lists and prints null for any unset reference,
        // so even an empty snapshot renders every field name.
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

    /**
     * Returns the stored list itself, so changes made through it alter this snapshot.
     */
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
