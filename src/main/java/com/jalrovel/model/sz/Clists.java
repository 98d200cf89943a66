/*
 * Holds one trading day's fund-flow figures: a trade date and the three amounts netFlowin,
 * hugeFlowin and bigFlowin. The amounts are doubles stored exactly as passed, with no scaling or
 * rounding.
 */
package com.jalrovel.model.sz;

public class Clists {

    /**
     * The date is a bare int, and the class does not check its format.
     */
    private int tradeDate;
    /**
     * The three amounts are independent; netFlowin is not computed here from the other two.
     */
    private double netFlowin;
    private double hugeFlowin;
    private double bigFlowin;

    /**
     * The argument order is tradeDate, netFlowin, hugeFlowin, bigFlowin. The three doubles can be
     * swapped without a compile error, and the figures would then be silently mislabelled.
     */
    public Clists(int tradeDate, double netFlowin, double hugeFlowin, double bigFlowin) {
        this.tradeDate = tradeDate;
        this.netFlowin = netFlowin;
        this.hugeFlowin = hugeFlowin;
        this.bigFlowin = bigFlowin;
    }

    public Clists() {
    }

    public int getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(int tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getNetFlowin() {
        return netFlowin;
    }

    public void setNetFlowin(double netFlowin) {
        this.netFlowin = netFlowin;
    }

    public double getHugeFlowin() {
        return hugeFlowin;
    }

    public void setHugeFlowin(double hugeFlowin) {
        this.hugeFlowin = hugeFlowin;
    }

    public double getBigFlowin() {
        return bigFlowin;
    }

    public void setBigFlowin(double bigFlowin) {
        this.bigFlowin = bigFlowin;
    }

    @Override
    public String toString() {
        return "Clists{" +
                "tradeDate=" + tradeDate +
                ", netFlowin=" + netFlowin +
                ", hugeFlowin=" + hugeFlowin +
                ", bigFlowin=" + bigFlowin +
                '}';
    }
}
