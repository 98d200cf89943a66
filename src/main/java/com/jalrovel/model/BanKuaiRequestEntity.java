package com.jalrovel.model;

/**
 * Body of the sector list call (BANKUAI_URL_MU): sector type, sort field, first row and row count.
 */
public class BanKuaiRequestEntity {
    private int TypeId;
    private int FieldID;
    private int Begin;
    private int Num;

    public BanKuaiRequestEntity() {
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public int getFieldID() {
        return FieldID;
    }

    public void setFieldID(int FieldID) {
        this.FieldID = FieldID;
    }

    public int getBegin() {
        return Begin;
    }

    public void setBegin(int Begin) {
        this.Begin = Begin;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

}
