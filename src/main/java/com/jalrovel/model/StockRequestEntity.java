/*
 * Carries four long request parameters (Begin, SetID, Num, FieldID) behind getters and setters.
 * The fixed serialVersionUID means changes to the class do not by themselves alter the version
 * that the serialization runtime checks.
 */
package com.jalrovel.model;

import java.io.Serializable;

/**
 * 功能：针对股票请求参数的实体类
 */
public class StockRequestEntity implements Serializable{

    /**
     * 用来实体类序列化的
     */
    private static final long serialVersionUID = 1894451268L;

    private long Begin;
    private long SetID;
    private long Num;
    private long FieldID;

    public long getBegin() {
        return Begin;
    }
    public void setBegin(long begin) {
        // The parameter differs from the capitalised field only in case, so this plain assignment
        // reaches the field without needing this.
        Begin = begin;
    }
    public long getSetID() {
        return SetID;
    }
    public void setSetID(long setID) {
        SetID = setID;
    }
    public long getNum() {
        return Num;
    }
    public void setNum(long num) {
        Num = num;
    }
    public long getFieldID() {
        return FieldID;
    }
    public void setFieldID(long fieldID) {
        FieldID = fieldID;
    }


}
