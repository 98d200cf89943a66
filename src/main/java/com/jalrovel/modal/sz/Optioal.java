/*
 * Result block for a security group: group id, a reported record count and the STList records. The
 * count is stored apart from the list, so it can differ from the list's size, and iterating the
 * list doesn't depend on Num.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class Optioal {
    private int FieldID; //证券组ID值
    private int Num; //返回记录条数
    private List<STList> STList; //记录
    public Optioal() {
    }

    /**
     * Keeps the given list reference rather than a copy, so the caller's later changes to that
     * list show through getSTList.
     */
    public Optioal(int fieldID, int num, List<com.jalrovel.modal.sz.STList> STList) {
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

    public List<com.jalrovel.modal.sz.STList> getSTList() {
        return STList;
    }

    public void setSTList(List<com.jalrovel.modal.sz.STList> STList) {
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
