/*
 * Holds a K-line response: the security ID and the begin point as strings, a candle type, a total,
 * a count and the list of KList candles. Every value is stored as given, with no parsing or
 * checks.
 */
package com.jalrovel.model.sz;

import java.util.List;

public class Data {

    private String SID;
    private int Type;
    /**
     * Total and Num are set separately; nothing here ties Num to the size of KList or Total to
     * Num.
     */
    private int Total;
    private String Begin;
    private int Num;
    private List<KList> KList;

    public Data() { }

    /**
     * SID and begin arrive as Strings, while the request side sends SID as an int, so whoever
     * builds this object must convert them.
     */
    public Data(String SID, int type, int total, String begin, int num, List<com.jalrovel.model.sz.KList> KList) {
        this.SID = SID;
        Type = type;
        Total = total;
        Begin = begin;
        Num = num;
        this.KList = KList;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getBegin() {
        return Begin;
    }

    public void setBegin(String begin) {
        Begin = begin;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<com.jalrovel.model.sz.KList> getKList() {
        return KList;
    }

    public void setKList(List<com.jalrovel.model.sz.KList> KList) {
        this.KList = KList;
    }

    @Override
    public String toString() {
        return "UserAuthInfo{" +
                "SID='" + SID + '\'' +
                ", Type=" + Type +
                ", Total=" + Total +
                ", Begin='" + Begin + '\'' +
                ", Num=" + Num +
                ", KList=" + KList +
                '}';
    }
}
