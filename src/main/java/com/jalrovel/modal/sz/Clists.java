/*
 * Money-flow row for one trade date: a net figure plus huge-order and big-order figures, all
 * doubles stored and returned exactly as passed.
 */
package com.jalrovel.modal.sz;

public class Clists {
    private int tradeDate; //交易日期

    private double netFlowin;  //净流入（主动买入-主动卖出）

    private double hugeFlowin; //超大单流入（金额）--- 超大单净流入
    private double bigFlowin; //大单流入（金额）--- 大单净流入

    /**
     * Argument order is date, net, huge, then big; the three amounts are all double, so swapping
     * any two still compiles and only shows up as wrong values, which means callers must keep this
     * order.
     */
    public Clists(int tradeDate, double netFlowin, double hugeFlowin, double bigFlowin) {
        this.tradeDate = tradeDate;
        this.netFlowin = netFlowin;
        this.hugeFlowin = hugeFlowin;
        this.bigFlowin = bigFlowin;
    }

    /**
     * The no-argument constructor leaves tradeDate at 0 and every amount at 0.0 until the setters
     * run, and a zero here can't be told apart from a real zero flow.
     */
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
