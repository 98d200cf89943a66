/*
 * Holds one candle of a K-line list. The price setters take raw ints scaled by 10000 and store
 * them divided down as floats. The value setter divides by 10000 using integer division, and
 * volume is stored unchanged. The getters return the stored, already converted values, so a value
 * read from a getter must not be passed back to its setter.
 */
package com.jalrovel.model.sz;

/**
 * KList
 */
public class KList {
    /**
     * nSID and nTime are kept as Strings and passed through without parsing.
     */
    private String nSID;
    private String nTime;
    private float nPreCPx;
    private float nOpenPx;
    private float nHighPx;
    private float nLowPx;
    private float nLastPx;
    private long llVolume;
    private long llValue;
    private float nAvgPx;


    @Override
    public String toString() {
        return "KList{" +
                "nSID='" + nSID + '\'' +
                ", nTime='" + nTime + '\'' +
                ", nPreCPx=" + nPreCPx +
                ", nOpenPx=" + nOpenPx +
                ", nHighPx=" + nHighPx +
                ", nLowPx=" + nLowPx +
                ", nLastPx=" + nLastPx +
                ", llVolume=" + llVolume +
                ", llValue=" + llValue +
                ", nAvgPx=" + nAvgPx +
                '}';
    }

    public String getnSID() {
        return nSID;
    }

    public void setnSID(String nSID) {
        this.nSID = nSID;
    }

    public String getnTime() {
        return nTime;
    }

    public void setnTime( String nTime) {
        this.nTime = nTime;
    }

    public float getnPreCPx() {
        return nPreCPx;
    }

    /**
     * The int is converted on entry, so 123400 becomes about 12.34f. A float holds only about
     * seven significant digits, so very large prices lose their last digits.
     */
    public void setnPreCPx(int nPreCPx) {
        this.nPreCPx = nPreCPx / 10000.0f;
    }

    public float getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx / 10000.0f;
    }

    public float getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx / 10000.0f;
    }

    public float getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx / 10000.0f;
    }

    public float getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx / 10000.0f;
    }

    public long getLlVolume() {
        return llVolume;
    }

    /**
     * Volume is stored unchanged, unlike the price and value setters.
     */
    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    public long getLlValue() {
        return llValue;
    }

    /**
     * Integer division drops the remainder: 123456789 becomes 12345, losing 6789, and a negative
     * input rounds toward zero.
     */
    public void setLlValue(long llValue) {
        this.llValue = llValue / 10000L;
    }

    public float getnAvgPx() {
        return nAvgPx;
    }

    /**
     * Takes a float rather than an int, unlike the other price setters, but uses the same 10000
     * divisor, so 123400.0f becomes about 12.34f.
     */
    public void setnAvgPx(float nAvgPx) {
        this.nAvgPx = nAvgPx / 10000.0f;
    }
}
