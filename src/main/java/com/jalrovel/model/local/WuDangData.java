package com.jalrovel.model.local;

/**
 * One level of the five-level order book: its name (卖1..买5), price and volume.
 */
public class WuDangData {
    private String name;
    private float price;
    private long volume;

    public WuDangData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

}
