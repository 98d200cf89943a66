/*
 * Holds one row of 27 numeric fields and two Strings, szSName and szIndusCode, as a mutable bean,
 * and Optioal carries a list of these rows. Here every n field is int and every ll field is long,
 * unlike Psdb, where nTurnOver, nPB and nPE are long. The class only stores and prints values: no
 * field is derived from another, and setting one field leaves the rest untouched.
 */
package com.jalrovel.model.sz;

public class STList {
    /**
     * nSID is just stored, so two rows in one list may share a value because nothing here checks
     * it.
     */
    private int nSID;
    private int nLastPx;
    private int nOpenPx;
    private int nHighPx;
    private int nLowPx;
    private int nPreClosePx;
    /**
     * llVolume and llValue are long, so unlike the int fields around them they hold values past
     * 2147483647 without wrapping.
     */
    private long llVolume;
    private long llValue;
    private int nPxChgRatio;
    private int nPxAmplitude;
    private int nPxChg;
    /**
     * szSName and szIndusCode are the only reference fields, so they are the only values that can
     * be null; toString quotes them, which gives szSName='null' for a null name.
     */
    private String szSName;
    private String szIndusCode;
    private int nPE;
    private int nPB;
    private int nLiangbi;
    private int nWeibi;
    /**
     * llMarketVal and llFlowVal are long while nPE and nPB just above are int, so a long value
     * placed in nPE or nPB must be cast and is cut to 32 bits.
     */
    private long llMarketVal;
    private long llFlowVal;
    private int nAveBidPx;
    private int nAveOfferPx;
    /**
     * The four Vol fields are long while nAveBidPx, nAveOfferPx, nBid1Px and nOffer1Px are int, so
     * moving a value between these groups needs the same care with casts.
     */
    private long llBidVol;
    private long llOfferVol;
    private int  nBid1Px;
    private int nOffer1Px;
    private long llBid1Vol;
    private long llOffer1Vol;
    private long llValueOfInFlow;
    /**
     * nTurnOver is int here but long in Psdb, so copying Psdb's value in needs an (int) cast that
     * wraps anything above 2147483647; for example, 2147483648L becomes -2147483648.
     */
    private int nTurnOver;

    /**
     * Takes all 29 values by position in field declaration order, and many neighbours share a type
     * (nOpenPx, nHighPx, nLowPx and nPreClosePx are four ints in a row). Swapped arguments
     * therefore compile without error and land silently in the wrong fields.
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
     * Leaves every number at 0 and both Strings null, after which the setters can fill fields one
     * by one in any order.
     */
    public STList() {
    }

    /**
     * Getter and setter names append the field name unchanged after get or set, so nSID becomes
     * getnSID and setnSID.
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

    public String getSzSName() {
        return szSName;
    }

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

    @Override
    public String toString() {
        // Lists all 29 fields in the same order as the constructor's parameters, so the output can
        // be read against a constructor call; a default instance starts STList{nSID=0, nLastPx=0,
        // nOpenPx=0.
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
