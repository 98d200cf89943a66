/*
 * Header plus rows of a K-line query result: security id, type, total count, a begin field held as
 * a string, the returned row count and the KList rows. Values are stored as given, and nothing
 * checks that Num matches the list size or that Total is at least Num.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class Data {
    private String SID; //证券编号

    private int Type; //K线类型:1-日K线

    private int Total; //数据记录总条数

    private String Begin; //每一条记录的起始位置

    private int Num;  //记录条数

    private List<com.jalrovel.modal.sz.KList> KList;

    public Data() {

    }

    /**
     * Parameter names differ from the fields only in case (type versus Type), so the unqualified
     * assignments reach the fields because the capitalised names are not shadowed.
     */
    public Data(String SID, int type, int total, String begin, int num, List<com.jalrovel.modal.sz.KList> KList) {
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

    public List<com.jalrovel.modal.sz.KList> getKList() {
        return KList;
    }

    public void setKList(List<com.jalrovel.modal.sz.KList> KList) {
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
