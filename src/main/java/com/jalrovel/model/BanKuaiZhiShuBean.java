/*
 * Holds a list of StockInfo entries together with four long values: Total, Num, TypeID and
 * FieldID. It is the data payload inside BanKuaiZhiShuModel. The fields are public and are also
 * exposed through getters, setters and a full constructor, all of which touch the same storage.
 */
package com.jalrovel.model;

import java.io.Serializable;
import java.util.List;

public class BanKuaiZhiShuBean implements Serializable {
    /**
     * A fixed version id means Java serialization does not derive one from the class shape.
     * BanKuaiZhiShuModel declares the same number separately.
     */
    private static final long serialVersionUID = 628970268;
    public List<StockInfo> List;
    public long Total;
    public long Num;
    public long TypeID;
    public long FieldID;

    public List<StockInfo> getList() {
        return List;
    }

    public void setList(List<StockInfo> list) {
        List = list;
    }

    public long getTotal() {
        return Total;
    }

    public void setTotal(long total) {
        Total = total;
    }

    public long getNum() {
        return Num;
    }

    public void setNum(long num) {
        Num = num;
    }

    public long getTypeID() {
        return TypeID;
    }

    /**
     * The parameter is spelled tyepID, but it writes the TypeID field.
     */
    public void setTypeID(long tyepID) {
        TypeID = tyepID;
    }

    public long getFieldID() {
        return FieldID;
    }

    public void setFieldID(long fieldID) {
        FieldID = fieldID;
    }

    public BanKuaiZhiShuBean() {
    }

    public BanKuaiZhiShuBean(List<StockInfo> list, long total, long num, long tyepID, long fieldID) {
        List = list;
        Total = total;
        Num = num;
        TypeID = tyepID;
        FieldID = fieldID;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, so a null list prints as null and a filled one prints
        // each StockInfo.
        return "BanKuaiZhiShuBean [list = " + List + ", total = " + Total + ", num = " + Num + ", typeID = " + TypeID + ", fieldID = " + FieldID + "]";
    }
}
