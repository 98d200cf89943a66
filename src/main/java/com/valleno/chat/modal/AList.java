/*
 * Flat record of 32 fields: 24 ints, 5 longs and 3 strings. It is filled either by the
 * all-argument constructor or by the no-argument constructor plus setters. Accessors only store
 * and return values, with no checks or derived results, and toString prints every field for
 * logging. Unlike KList it does not implement Serializable, so it cannot be put into an Intent or
 * Bundle as a Serializable extra.
 */
package com.valleno.chat.modal;

public class AList {

    /**
     * llBid1Vol and llBidVol are ints even though the other ll-prefixed fields are longs, so they
     * hold at most 2,147,483,647; a wider value must be narrowed before it can be set.
     */
    private int llBid1Vol;
    private int llBidVol;
    /**
     * These five are longs; every other numeric field in the class is an int.
     */
    private long llFlowVal;
    private long llMarketVal;
    private long llValue;
    private long llValueOfInFlow;
    private long llVolume;
    /**
     * From nAveBidPx to nWeibi each value is an int stored exactly as given. This class applies no
     * scaling, so any conversion to a displayed decimal is done by the code that reads it.
     */
    private int nAveBidPx;
    private int nBid1Px;
    private int nHighPx;
    private int nLastPx;
    private int nLowPx;
    private int nOpenPx;
    private int nPB;
    private int nPE;
    private int nPreClosePx;
    private int nPxChg;
    private int nPxChgRatio;
    private int nSID;
    private int nTurnOver;
    private int nWeibi;
    /**
     * The three String fields default to null, so a caller that trims or compares szSName has to
     * handle an unset name.
     */
    private String szIndusCode;
    private String szSName;
    /**
     * Fields from nAveChgRate through szBlockName form a second group set by the same constructor;
     * a record filled by setters may leave either group at its defaults of 0 or null.
     */
    private int nAveChgRate;
    private int nBlockID;
    private int nChgRatio;
    private int nLongNum;
    private int nNum;
    private int nShortNum;
    private int nStockChgRate;
    private int nStockID;
    private String szBlockName;

    /**
     * Parameters follow the field declaration order exactly and are assigned one to one. Many
     * neighbouring parameters are ints, so swapping two arguments still compiles: passing nHighPx
     * and nLastPx in reverse silently stores each in the other's field.
     */
    public AList(int llBid1Vol, int llBidVol, long llFlowVal, long llMarketVal, long llValue, long llValueOfInFlow, long llVolume, int nAveBidPx, int nBid1Px, int nHighPx, int nLastPx, int nLowPx, int nOpenPx, int nPB, int nPE, int nPreClosePx, int nPxChg, int nPxChgRatio, int nSID, int nTurnOver, int nWeibi, String szIndusCode, String szSName, int nAveChgRate, int nBlockID, int nChgRatio, int nLongNum, int nNum, int nShortNum, int nStockChgRate, int nStockID, String szBlockName) {
        this.llBid1Vol = llBid1Vol;
        this.llBidVol = llBidVol;
        this.llFlowVal = llFlowVal;
        this.llMarketVal = llMarketVal;
        this.llValue = llValue;
        this.llValueOfInFlow = llValueOfInFlow;
        this.llVolume = llVolume;
        this.nAveBidPx = nAveBidPx;
        this.nBid1Px = nBid1Px;
        this.nHighPx = nHighPx;
        this.nLastPx = nLastPx;
        this.nLowPx = nLowPx;
        this.nOpenPx = nOpenPx;
        this.nPB = nPB;
        this.nPE = nPE;
        this.nPreClosePx = nPreClosePx;
        this.nPxChg = nPxChg;
        this.nPxChgRatio = nPxChgRatio;
        this.nSID = nSID;
        this.nTurnOver = nTurnOver;
        this.nWeibi = nWeibi;
        this.szIndusCode = szIndusCode;
        this.szSName = szSName;
        this.nAveChgRate = nAveChgRate;
        this.nBlockID = nBlockID;
        this.nChgRatio = nChgRatio;
        this.nLongNum = nLongNum;
        this.nNum = nNum;
        this.nShortNum = nShortNum;
        this.nStockChgRate = nStockChgRate;
        this.nStockID = nStockID;
        this.szBlockName = szBlockName;
    }

    /**
     * Leaves every int and long at 0 and every String at null, for code that fills the record
     * through setters or by reflection.
     */
    public AList() {
    }

    public int getLlBid1Vol() {
        return llBid1Vol;
    }

    /**
     * Setters store the value as given with no range check, so setLlBid1Vol(-1) keeps -1.
     */
    public void setLlBid1Vol(int llBid1Vol) {
        this.llBid1Vol = llBid1Vol;
    }

    public int getLlBidVol() {
        return llBidVol;
    }

    public void setLlBidVol(int llBidVol) {
        this.llBidVol = llBidVol;
    }

    public long getLlFlowVal() {
        return llFlowVal;
    }

    public void setLlFlowVal(long llFlowVal) {
        this.llFlowVal = llFlowVal;
    }

    public long getLlMarketVal() {
        return llMarketVal;
    }

    public void setLlMarketVal(long llMarketVal) {
        this.llMarketVal = llMarketVal;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    public long getLlValueOfInFlow() {
        return llValueOfInFlow;
    }

    public void setLlValueOfInFlow(long llValueOfInFlow) {
        this.llValueOfInFlow = llValueOfInFlow;
    }

    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    /**
     * Getters for n-prefixed fields keep the lowercase n right after get, as in getnAveBidPx, so
     * search for that spelling when looking for callers.
     */
    public int getnAveBidPx() {
        return nAveBidPx;
    }

    public void setnAveBidPx(int nAveBidPx) {
        this.nAveBidPx = nAveBidPx;
    }

    public int getnBid1Px() {
        return nBid1Px;
    }

    public void setnBid1Px(int nBid1Px) {
        this.nBid1Px = nBid1Px;
    }

    public int getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public int getnPB() {
        return nPB;
    }

    public void setnPB(int nPB) {
        this.nPB = nPB;
    }

    public int getnPE() {
        return nPE;
    }

    public void setnPE(int nPE) {
        this.nPE = nPE;
    }

    public int getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(int nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
    }

    public int getnPxChg() {
        return nPxChg;
    }

    public void setnPxChg(int nPxChg) {
        this.nPxChg = nPxChg;
    }

    public int getnPxChgRatio() {
        return nPxChgRatio;
    }

    public void setnPxChgRatio(int nPxChgRatio) {
        this.nPxChgRatio = nPxChgRatio;
    }

    /**
     * Returns the raw int; callers that need text convert it themselves, e.g. String.valueOf(600)
     * gives "600" with no padding.
     */
    public int getnSID() {
        return nSID;
    }

    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public int getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(int nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    public int getnWeibi() {
        return nWeibi;
    }

    public void setnWeibi(int nWeibi) {
        this.nWeibi = nWeibi;
    }

    public String getSzIndusCode() {
        return szIndusCode;
    }

    public void setSzIndusCode(String szIndusCode) {
        this.szIndusCode = szIndusCode;
    }

    /**
     * Returns null when the record was built with the no-argument constructor and the name was
     * never set.
     */
    public String getSzSName() {
        return szSName;
    }

    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    public int getnAveChgRate() {
        return nAveChgRate;
    }

    public void setnAveChgRate(int nAveChgRate) {
        this.nAveChgRate = nAveChgRate;
    }

    public int getnBlockID() {
        return nBlockID;
    }

    public void setnBlockID(int nBlockID) {
        this.nBlockID = nBlockID;
    }

    public int getnChgRatio() {
        return nChgRatio;
    }

    public void setnChgRatio(int nChgRatio) {
        this.nChgRatio = nChgRatio;
    }

    public int getnLongNum() {
        return nLongNum;
    }

    public void setnLongNum(int nLongNum) {
        this.nLongNum = nLongNum;
    }

    public int getnNum() {
        return nNum;
    }

    public void setnNum(int nNum) {
        this.nNum = nNum;
    }

    public int getnShortNum() {
        return nShortNum;
    }

    public void setnShortNum(int nShortNum) {
        this.nShortNum = nShortNum;
    }

    public int getnStockChgRate() {
        return nStockChgRate;
    }

    public void setnStockChgRate(int nStockChgRate) {
        this.nStockChgRate = nStockChgRate;
    }

    public int getnStockID() {
        return nStockID;
    }

    public void setnStockID(int nStockID) {
        this.nStockID = nStockID;
    }

    public String getSzBlockName() {
        return szBlockName;
    }

    public void setSzBlockName(String szBlockName) {
        this.szBlockName = szBlockName;
    }

    /**
     * Prints all 32 fields in declaration order, with numbers bare and strings in single quotes. A
     * null string prints as 'null', so an unset name looks the same as the text "null". For
     * example, a record with only nSID=1 and szSName="A" set gives "AList{llBid1Vol=0, ...,
     * nSID=1, ..., szSName='A', ...}".
     */
    @Override
    public String toString() {
        return "AList{" +
                "llBid1Vol=" + llBid1Vol +
                ", llBidVol=" + llBidVol +
                ", llFlowVal=" + llFlowVal +
                ", llMarketVal=" + llMarketVal +
                ", llValue=" + llValue +
                ", llValueOfInFlow=" + llValueOfInFlow +
                ", llVolume=" + llVolume +
                ", nAveBidPx=" + nAveBidPx +
                ", nBid1Px=" + nBid1Px +
                ", nHighPx=" + nHighPx +
                ", nLastPx=" + nLastPx +
                ", nLowPx=" + nLowPx +
                ", nOpenPx=" + nOpenPx +
                ", nPB=" + nPB +
                ", nPE=" + nPE +
                ", nPreClosePx=" + nPreClosePx +
                ", nPxChg=" + nPxChg +
                ", nPxChgRatio=" + nPxChgRatio +
                ", nSID=" + nSID +
                ", nTurnOver=" + nTurnOver +
                ", nWeibi=" + nWeibi +
                ", szIndusCode='" + szIndusCode + '\'' +
                ", szSName='" + szSName + '\'' +
                ", nAveChgRate=" + nAveChgRate +
                ", nBlockID=" + nBlockID +
                ", nChgRatio=" + nChgRatio +
                ", nLongNum=" + nLongNum +
                ", nNum=" + nNum +
                ", nShortNum=" + nShortNum +
                ", nStockChgRate=" + nStockChgRate +
                ", nStockID=" + nStockID +
                ", szBlockName='" + szBlockName + '\'' +
                '}';
    }



}
