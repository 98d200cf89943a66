/*
 * Serializable pair of a TradesData list and a double curPosition, filled through one of two
 * constructors and changeable by setters.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class TradesList implements Serializable {
   private List<TradesData> dataList;
    private double curPosition;  //仓位

    /**
     * curPosition keeps its default 0.0 here, so an instance built this way cannot be told apart
     * from one with a real zero position.
     */
    public TradesList(List<TradesData> dataList) {
        this.dataList = dataList;
    }

    public TradesList(List<TradesData> dataList, double curPosition) {
        this.dataList = dataList;
        this.curPosition = curPosition;
    }

    public List<TradesData> getDataList() {
        return dataList;
    }

    public void setDataList(List<TradesData> dataList) {
        this.dataList = dataList;
    }

    public double getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(double curPosition) {
        this.curPosition = curPosition;
    }
}
