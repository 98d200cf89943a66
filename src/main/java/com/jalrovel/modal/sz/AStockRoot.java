/*
 * Holds a count and a list of MSList rows, set through either constructor or the setters; toString
 * prints both, using each MSList's own toString.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class AStockRoot {
    private int Num;

    private List<MSList> MSList;

    public AStockRoot() {

    }
    /**
     * Stores the given list reference as is, and Num is set separately, so nothing here keeps Num
     * equal to the list's size.
     */
    public AStockRoot(int num, List<com.jalrovel.modal.sz.MSList> MSList) {
        Num = num;
        this.MSList = MSList;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<com.jalrovel.modal.sz.MSList> getMSList() {
        return MSList;
    }

    public void setMSList(List<com.jalrovel.modal.sz.MSList> MSList) {
        this.MSList = MSList;
    }

    @Override
    public String toString() {
        return "AStockRoot{" +
                "Num=" + Num +
                ", MSList=" + MSList +
                '}';
    }
}
