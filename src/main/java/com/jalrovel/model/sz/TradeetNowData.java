/*
 * Holds an int SID, two int counters Total and Num, and a list of DTRList entries, and
 * TradeetNowRoot wraps it beside a code. Total and Num are kept exactly as given, and nothing
 * checks them against each other or against the list's size.
 */
package com.jalrovel.model.sz;

import java.util.List;

public class TradeetNowData {
    private int SID;
    private int Total;
    private int Num;
    private List<DTRList> DTRList;

    public TradeetNowData() {
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getDTRList and toString.
     */
    public TradeetNowData(int SID, int total, int num, List<com.jalrovel.model.sz.DTRList> DTRList) {
        this.SID = SID;
        Total = total;
        Num = num;
        this.DTRList = DTRList;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<com.jalrovel.model.sz.DTRList> getDTRList() {
        return DTRList;
    }

    public void setDTRList(List<com.jalrovel.model.sz.DTRList> DTRList) {
        this.DTRList = DTRList;
    }

    @Override
    public String toString() {
        return "TradeetNowData{" +
                "SID=" + SID +
                ", Total=" + Total +
                ", Num=" + Num +
                ", DTRList=" + DTRList +
                '}';
    }
}
