/*
 * Wraps a batch of ChengFenGuList records with the header integers SetID, FieldID, Total and Num,
 * as a mutable bean. The list is held by reference: getList returns and setList stores the same
 * List object, so a change made through either is seen by every holder.
 */
package com.jalrovel.modal.local;

import java.util.List;

public class ChengFenGuRoot {
    private int    SetID ;//设置ID号    2
    private int    FieldID;//数据字段ID    2
    private int    Total;//总记录数    2
    /**
     * Num is stored as given and is not checked against the list's size or against Total.
     */
    private int    Num;//记录数     2
    private List<ChengFenGuList> List;//每条明细

    public ChengFenGuRoot(int setID, int fieldID, int total, int num, java.util.List<com.jalrovel.modal.local.ChengFenGuList> list) {
        SetID = setID;
        FieldID = fieldID;
        Total = total;
        Num = num;
        List = list;
    }

    /**
     * Leaves List null, so callers must null-check getList before iterating.
     */
    public ChengFenGuRoot() {
    }

    public int getSetID() {
        return SetID;
    }

    public void setSetID(int setID) {
        SetID = setID;
    }

    public int getFieldID() {
        return FieldID;
    }

    public void setFieldID(int fieldID) {
        FieldID = fieldID;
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

    public java.util.List<com.jalrovel.modal.local.ChengFenGuList> getList() {
        return List;
    }

    public void setList(java.util.List<com.jalrovel.modal.local.ChengFenGuList> list) {
        List = list;
    }

    @Override
    public String toString() {
        return "ChengFenGuRoot{" +
                "SetID=" + SetID +
                ", FieldID=" + FieldID +
                ", Total=" + Total +
                ", Num=" + Num +
                ", List=" + List +
                '}';
    }
}
