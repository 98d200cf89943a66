/*
 * Serializable ask-side level holding a level name and an int price and share count, all stored
 * unchanged.
 */
package com.jalrovel.modal.sz;

import java.io.Serializable;

public class Offer implements Serializable {

    private String name; //卖五、卖四、卖三、卖二、卖一
    /**
     * Price has no scale note here and nothing converts it, so callers must apply whatever scaling
     * the source used.
     */
    private int nPx;//卖出的价格
    /**
     * Share count is an int, not a long as in DTRList and KList, so it can't hold values above
     * Integer.MAX_VALUE.
     */
    private int llVolume;//卖出股数

    public Offer() {
    }

    public Offer(String name, int nPx, int llVolume) {
        this.name = name;
        this.nPx = nPx;
        this.llVolume = llVolume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        return "Offer{" +
                "name='" + name + '\'' +
                ", nPx=" + nPx +
                ", llVolume=" + llVolume +
                '}';
    }
}
