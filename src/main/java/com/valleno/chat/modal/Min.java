/*
 * Holds a list of KList elements and the ints Num and SID, set either through the full constructor
 * or through setters after the empty one; serializing it also writes the list and each element in
 * it.
 */
package com.valleno.chat.modal;

import java.io.Serializable;
import java.util.List;

public class Min implements Serializable {

    private List<KList> KList;

    private int Num;

    private int SID;

    public Min(List<KList> KList, int Num, int SID) {
        this.KList = KList;
        this.Num = Num;
        this.SID = SID;
    }

    public Min() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up here.
     */
    public List<KList> getKList() {
        return KList;
    }

    public void setKList(List<KList> KList) {
        this.KList = KList;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    @Override
    public String toString() {
        return "Min{" +
                "KList=" + KList +
                ", Num=" + Num +
                ", SID=" + SID +
                '}';
    }
}
