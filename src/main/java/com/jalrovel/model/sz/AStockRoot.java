/*
 * Response root that holds a count and a list of MSList entries, each giving one market's trade
 * date, phase and security count.
 */
package com.jalrovel.model.sz;

import java.util.List;

/**
 * AStockRoot
 */
public class AStockRoot {

    //个数
    private int Num;
    //返回的市场及状态信息集合
    private List<MSList> MSList;

    public AStockRoot() {}

    /**
     * Num is not derived from the size of the list; the two are set separately and need not agree.
     */
    public AStockRoot(int num, List<com.jalrovel.model.sz.MSList> MSList) {
        Num = num;
        this.MSList = MSList;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<com.jalrovel.model.sz.MSList> getMSList() {
        return MSList;
    }

    public void setMSList(List<com.jalrovel.model.sz.MSList> MSList) {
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
