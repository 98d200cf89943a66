/*
 * Holds one candle as mutable fields; the empty constructor leaves every number at 0 and both
 * times null, so a half-filled candle can exist.
 */
package com.jalrovel.model.local;

/**
 * One K-line candle as the charts and indicators read it: prices in yuan, time as shown and time2 as the server's date.
 */
public class CandleData {
    private float open;
    /**
     * No check ties these prices together, so low at or under open and last at or under high is
     * not enforced here.
     */
    private float high;
    private float low;
    private float last;
    /**
     * Previous close kept on the candle itself, so each candle carries what it is compared
     * against.
     */
    private float preClose;
    /**
     * A long rather than an int, so counts above 2147483647 still fit.
     */
    private long volume;
    /**
     * Also a long, so it holds only whole numbers and any fraction of the amount is lost.
     */
    private long value;
    private String time;
    /**
     * Separate from time so the shown text can differ from the server's date string; neither is
     * parsed here.
     */
    private String time2;

    public CandleData() {
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getLast() {
        return last;
    }

    public void setLast(float last) {
        this.last = last;
    }

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

}
