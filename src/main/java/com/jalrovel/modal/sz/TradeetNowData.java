/*
 * Carries an SID, two counts and a list of DTRList entries as a mutable holder. Total and Num are
 * stored independently of the list, so nothing here keeps Num equal to the list's size or Num no
 * greater than Total.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class TradeetNowData {
    private int  SID;
    private int Total;               //总条数
    private int Num;                 //返回条数
    /**
     * Held by reference: the constructor and setter keep the caller's own list, so later changes
     * to it show through here. It stays null after the no-arg constructor, which toString prints
     * as null.
     */
    private List<DTRList> DTRList;    //分笔交易

    public TradeetNowData() {
    }

    public TradeetNowData(int SID, int total, int num, List<DTRList> DTRList) {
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

    /**
     * The qualified com.jalrovel.modal.sz.DTRList names the same type as the unqualified one in the
     * field.
     */
    public List<com.jalrovel.modal.sz.DTRList> getDTRList() {
        return DTRList;
    }

    public void setDTRList(List<com.jalrovel.modal.sz.DTRList> DTRList) {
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
