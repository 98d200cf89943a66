package com.jalrovel.modal.local;

import java.util.List;

/**
 * Wraps a security id, a record count and a list of GongGao entries. No constructor is declared,
 * so only the implicit no-argument one exists, and List stays null and Num 0 until the setters
 * run. Num is not checked against the list's size.
 */
public class GongGaoRoot {
    private int SID  ;// 4      证券ID
    private int Num  ;// 4      记录数
    private List<GongGao>  List; //每条明细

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
