/*
 * Serializable record of ten numeric fields, two longs and eight ints, whose meanings the class
 * comment lists. It is filled through the ten-argument constructor or the no-argument one plus
 * setters. Accessors only store and return values, and toString prints all fields for logging.
 * Being Serializable, it can travel as an Intent or Bundle extra. No serialVersionUID is declared,
 * so Java derives one from the class shape, and adding or renaming fields makes earlier serialized
 * forms fail to deserialize.
 */
package com.valleno.chat.modal;

import java.io.Serializable;

/**
 *   private long llValue;i64 成交额
private long llVolume;i64 成交量
private int nAvgPx;i32 均价
private int nHighPx;i32 最高价
private int nLastPx;i32 收盘价
private int nLowPx;i32 最低价
private int nOpenPx;i32 开盘价
private int nPreCPx;i32 昨收
private int nSID;i32 SID
private int nTime;i32 时间戳
 */

public class KList implements Serializable{

    private long llValue;
    private long llVolume;
    private int nAvgPx;
    private int nHighPx;
    private int nLastPx;
    private int nLowPx;
    private int nOpenPx;
    private int nPreCPx;
    private int nSID;
    private int nTime;

    /**
     * Leaves every field at 0.
     */
    public KList() {
    }

    /**
     * Arguments go to fields in declaration order. Eight of them are adjacent ints, so swapping,
     * for example, nHighPx and nLowPx still compiles and stores each in the other's field.
     */
    public KList(long llValue, long llVolume, int nAvgPx, int nHighPx, int nLastPx, int nLowPx, int nOpenPx, int nPreCPx, int nSID, int nTime) {
        this.llValue = llValue;
        this.llVolume = llVolume;
        this.nAvgPx = nAvgPx;
        this.nHighPx = nHighPx;
        this.nLastPx = nLastPx;
        this.nLowPx = nLowPx;
        this.nOpenPx = nOpenPx;
        this.nPreCPx = nPreCPx;
        this.nSID = nSID;
        this.nTime = nTime;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    public int getnAvgPx() {
        return nAvgPx;
    }

    public void setnAvgPx(int nAvgPx) {
        this.nAvgPx = nAvgPx;
    }

    public int getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public int getnPreCPx() {
        return nPreCPx;
    }

    public void setnPreCPx(int nPreCPx) {
        this.nPreCPx = nPreCPx;
    }

    public int getnSID() {
        return nSID;
    }

    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    /**
     * Lists all ten fields in declaration order, e.g. "KList{llValue=0, llVolume=0, ..., nTime=0}"
     * for a record built with the no-argument constructor.
     */
    @Override
    public String toString() {
        return "KList{" +
                "llValue=" + llValue +
                ", llVolume=" + llVolume +
                ", nAvgPx=" + nAvgPx +
                ", nHighPx=" + nHighPx +
                ", nLastPx=" + nLastPx +
                ", nLowPx=" + nLowPx +
                ", nOpenPx=" + nOpenPx +
                ", nPreCPx=" + nPreCPx +
                ", nSID=" + nSID +
                ", nTime=" + nTime +
                '}';
    }


}
