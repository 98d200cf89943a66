package com.jalrovel.model.local;

/**
 * One tick of the trade list: time, price, volume in lots, bs 1 for a sell and 0 for a buy.
 */
public class MingXiData {
    private String time;
    private float price;
    private int volume;
    private int bs;

    public MingXiData() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getBs() {
        return bs;
    }

    public void setBs(int bs) {
        this.bs = bs;
    }

}
