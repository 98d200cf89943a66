/*
 * Market status row: market id, trade date, phase, security count and two time values, all ints
 * stored and returned unchanged.
 */
package com.jalrovel.modal.sz;

/**
 * 深圳交易所A股码表类
 *
 */
public class MSList {
    private int nMarket;

    private int nTradeDate;

    private int nMarketPhase;

    private int nSecurityNum;

    private int nMarketTime;

    private int nMsnTime;

    /**
     * Leaves every field at 0, which can't be told apart from a real zero value read from the
     * source.
     */
    public MSList() {
    }

    /**
     * All six parameters are int, so the compiler can't catch a reordered call; the order is
     * market, trade date, phase, security count, market time, then the second time field.
     */
    public MSList(int nMarket, int nTradeDate, int nMarketPhase, int nSecurityNum, int nMarketTime, int nMsnTime) {
        this.nMarket = nMarket;
        this.nTradeDate = nTradeDate;
        this.nMarketPhase = nMarketPhase;
        this.nSecurityNum = nSecurityNum;
        this.nMarketTime = nMarketTime;
        this.nMsnTime = nMsnTime;
    }

    public int getnMarket() {
        return nMarket;
    }

    public void setnMarket(int nMarket) {
        this.nMarket = nMarket;
    }

    public int getnTradeDate() {
        return nTradeDate;
    }

    public void setnTradeDate(int nTradeDate) {
        this.nTradeDate = nTradeDate;
    }

    public int getnMarketPhase() {
        return nMarketPhase;
    }

    public void setnMarketPhase(int nMarketPhase) {
        this.nMarketPhase = nMarketPhase;
    }

    public int getnSecurityNum() {
        return nSecurityNum;
    }

    public void setnSecurityNum(int nSecurityNum) {
        this.nSecurityNum = nSecurityNum;
    }

    public int getnMarketTime() {
        return nMarketTime;
    }

    public void setnMarketTime(int nMarketTime) {
        this.nMarketTime = nMarketTime;
    }

    public int getnMsnTime() {
        return nMsnTime;
    }

    public void setnMsnTime(int nMsnTime) {
        this.nMsnTime = nMsnTime;
    }

    @Override
    public String toString() {
        // Prints every field by name, which makes a mistake in constructor argument order visible
        // in logs.
        return "MSList{" +
                "nMarket=" + nMarket +
                ", nTradeDate=" + nTradeDate +
                ", nMarketPhase=" + nMarketPhase +
                ", nSecurityNum=" + nSecurityNum +
                ", nMarketTime=" + nMarketTime +
                ", nMsnTime=" + nMsnTime +
                '}';
    }
}
