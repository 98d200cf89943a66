/*
 * Asks for a ranked slice of one set of securities, sorted by one field. Begin and Num together
 * pick the window, so Begin 20 with Num 10 asks for the ten entries that start at position 20.
 */
package com.jalrovel.model.request.sz;

/**
 * PaiXuRequest
 */
public class PaiXuRequest {

    // 证券标识所属的类别
    private int SetID;
    // 排序字段ID
    private int FieldID;
    // 开始位置
    private int Begin;
    // 需要获取的个数
    private int Num;

    public PaiXuRequest() { }

    /**
     * The argument order setID, fieldID, begin, num follows the field order; all are ints and none
     * are checked.
     */
    public PaiXuRequest(int setID, int fieldID, int begin, int num) {
        SetID = setID;
        FieldID = fieldID;
        Begin = begin;
        Num = num;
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

    public int getBegin() {
        return Begin;
    }

    public void setBegin(int begin) {
        Begin = begin;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    @Override
    public String toString() {
        return "PaiXuRequest{" +
                "SetID=" + SetID +
                ", FieldID=" + FieldID +
                ", Begin=" + Begin +
                ", Num=" + Num +
                '}';
    }
}
