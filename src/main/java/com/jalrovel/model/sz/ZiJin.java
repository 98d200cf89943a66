/*
 * Records, for one nTime value, eight long amounts split into buy and sell sides across four tiers
 * named Huge, Big, Middle and Small. It is a plain mutable holder that computes no totals or net
 * figures, so any sum across tiers is left to callers. All nine fields are primitives, so a no-arg
 * instance starts with every value at 0 and nothing can be null.
 */
package com.jalrovel.model.sz;

public class ZiJin {
    /**
     * nTime is an int while every amount is a long, so amounts above 2147483647 fit without
     * narrowing.
     */
    private int nTime;
    private long llHugeBuyValue;
    private long llBigBuyValue;
    private long llMiddleBuyValue;
    private long llSmallBuyValue;
    private long llHugeSellValue;
    private long llBigSellValue;
    private long llMiddleSellValue;
    private long llSmallSellValue;

    public ZiJin() {
    }

    /**
     * All eight amount parameters are long and positional, so swapping two of them compiles
     * silently; for example, new ZiJin(t, 1, 2, 3, 4, 5, 6, 7, 8) sets the buy amounts Huge to
     * Small to 1 through 4 and the sell amounts to 5 through 8.
     */
    public ZiJin(int nTime, long llHugeBuyValue, long llBigBuyValue, long llMiddleBuyValue, long llSmallBuyValue, long llHugeSellValue, long llBigSellValue, long llMiddleSellValue, long llSmallSellValue) {
        this.nTime = nTime;
        this.llHugeBuyValue = llHugeBuyValue;
        this.llBigBuyValue = llBigBuyValue;
        this.llMiddleBuyValue = llMiddleBuyValue;
        this.llSmallBuyValue = llSmallBuyValue;
        this.llHugeSellValue = llHugeSellValue;
        this.llBigSellValue = llBigSellValue;
        this.llMiddleSellValue = llMiddleSellValue;
        this.llSmallSellValue = llSmallSellValue;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public long getLlHugeBuyValue() {
        return llHugeBuyValue;
    }

    public void setLlHugeBuyValue(long llHugeBuyValue) {
        this.llHugeBuyValue = llHugeBuyValue;
    }

    public long getLlBigBuyValue() {
        return llBigBuyValue;
    }

    public void setLlBigBuyValue(long llBigBuyValue) {
        this.llBigBuyValue = llBigBuyValue;
    }

    public long getLlMiddleBuyValue() {
        return llMiddleBuyValue;
    }

    public void setLlMiddleBuyValue(long llMiddleBuyValue) {
        this.llMiddleBuyValue = llMiddleBuyValue;
    }

    public long getLlSmallBuyValue() {
        return llSmallBuyValue;
    }

    public void setLlSmallBuyValue(long llSmallBuyValue) {
        this.llSmallBuyValue = llSmallBuyValue;
    }

    public long getLlHugeSellValue() {
        return llHugeSellValue;
    }

    public void setLlHugeSellValue(long llHugeSellValue) {
        this.llHugeSellValue = llHugeSellValue;
    }

    public long getLlBigSellValue() {
        return llBigSellValue;
    }

    public void setLlBigSellValue(long llBigSellValue) {
        this.llBigSellValue = llBigSellValue;
    }

    public long getLlMiddleSellValue() {
        return llMiddleSellValue;
    }

    public void setLlMiddleSellValue(long llMiddleSellValue) {
        this.llMiddleSellValue = llMiddleSellValue;
    }

    public long getLlSmallSellValue() {
        return llSmallSellValue;
    }

    public void setLlSmallSellValue(long llSmallSellValue) {
        this.llSmallSellValue = llSmallSellValue;
    }

    @Override
    public String toString() {
        // Prints nTime first, then the four buy amounts and the four sell amounts in tier order,
        // which matches the constructor's parameter order.
        return "ZiJin{" +
                "nTime=" + nTime +
                ", llHugeBuyValue=" + llHugeBuyValue +
                ", llBigBuyValue=" + llBigBuyValue +
                ", llMiddleBuyValue=" + llMiddleBuyValue +
                ", llSmallBuyValue=" + llSmallBuyValue +
                ", llHugeSellValue=" + llHugeSellValue +
                ", llBigSellValue=" + llBigSellValue +
                ", llMiddleSellValue=" + llMiddleSellValue +
                ", llSmallSellValue=" + llSmallSellValue +
                '}';
    }
}
