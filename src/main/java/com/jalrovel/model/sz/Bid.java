/*
 * Pairs one price with one quantity for a buy or sell order level, and is Serializable. Both are
 * ints, and the class scales neither, so callers must apply whatever unit the source uses.
 */
package com.jalrovel.model.sz;

import java.io.Serializable;

/**
 * Bid
 */
public class Bid implements Serializable {
    /**
     * 委买、委卖价格
     */
    private int nPx;

    /**
     * 委买、委卖数量
     */
    private int llVolume;

    public Bid() {}

    public Bid(int nPx, int llVolume) {
        this.nPx = nPx;
        this.llVolume = llVolume;
    }

    public int getnPx() {
        return nPx;
    }

    public void setnPx(int nPx) {
        this.nPx = nPx;
    }

    public int getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(int llVolume) {
        this.llVolume = llVolume;
    }

    @Override
    public String toString() {
        return "Bid{" +
                "nPx=" + nPx +
                ", llVolume=" + llVolume +
                '}';
    }
}
