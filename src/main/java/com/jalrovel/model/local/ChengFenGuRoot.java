/*
 * Wraps a page of ChengFenGuList rows with four int header values (SetID, FieldID, Total, Num).
 * These are set together through the five-argument constructor or one at a time after the empty
 * one. Its fields are capitalised like StockRequestEntity's, while the accessors use bean-style
 * names.
 */
package com.jalrovel.model.local;

import java.util.List;

public class ChengFenGuRoot {

    private int SetID;
    private int FieldID;
    private int Total;
    private int Num;
    /**
     * Named List like its type; java.util.List and the imported List name the same type here.
     */
    private List<ChengFenGuList> List;

    public ChengFenGuRoot(int setID, int fieldID, int total, int num, java.util.List<ChengFenGuList> list) {
        SetID = setID;
        FieldID = fieldID;
        Total = total;
        Num = num;
        List = list;
    }

    public ChengFenGuRoot(){}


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

    public java.util.List<ChengFenGuList> getList() {
        return List;
    }

    public void setList(java.util.List<ChengFenGuList> list) {
        List = list;
    }

    @Override
    public String toString() {
        // Appends the list's own toString, so the full ChengFenGuList text of every row is
        // included; a null list prints List=null.
        return "ChengFenGuRoot{" +
                "SetID=" + SetID +
                ", FieldID=" + FieldID +
                ", Total=" + Total +
                ", Num=" + Num +
                ", List=" + List +
                '}';
    }
}
