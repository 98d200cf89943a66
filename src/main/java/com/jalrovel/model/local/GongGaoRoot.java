/*
 * Wraps a list of GongGao with two int fields; nothing ties Num to the list's size.
 */
package com.jalrovel.model.local;

import java.util.List;

public class GongGaoRoot {

    private int SID;
    private int Num;
    private List<GongGao> List;

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up here.
     */
    public java.util.List<GongGao> getList() {
        return List;
    }

    public void setList(java.util.List<GongGao> list) {
        List = list;
    }

    @Override
    public String toString() {
        return "GongGaoRoot{" +
                "SID=" + SID +
                ", Num=" + Num +
                ", List=" + List +
                '}';
    }
}
