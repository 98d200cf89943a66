/*
 * Groups an int FieldID and an int Num with a list of STList rows, and OptionalRoot wraps one of
 * these beside a code. Num is stored on its own, and nothing here ties it to the list's size.
 */
package com.jalrovel.model.sz;

import java.util.List;

public class Optioal {
    private int FieldID;
    private int Num;
    private List<STList> STList;

    public Optioal() {
    }

    public Optioal(int fieldID, int num, List<STList> STList) {
        // The parameter fieldID differs from the field FieldID only in case, so this bare
        // assignment reaches the field; a parameter named FieldID would shadow the field and make
        // the line assign the parameter to itself.
        FieldID = fieldID;
        Num = num;
        this.STList = STList;
    }

    public int getFieldID() {
        return FieldID;
    }

    public void setFieldID(int fieldID) {
        FieldID = fieldID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<STList> getSTList() {
        return STList;
    }

    public void setSTList(List<STList> STList) {
        this.STList = STList;
    }

    @Override
    public String toString() {
        return "Optioal{" +
                "FieldID=" + FieldID +
                ", Num=" + Num +
                ", STList=" + STList +
                '}';
    }
}
