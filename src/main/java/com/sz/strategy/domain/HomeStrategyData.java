/*
 * Serializable payload that groups five lists: ZhiXuanZuheData combinations, ZunXiangCaoPanData
 * operates, LiangHuaJinGuData stockPools, OperateList operateList and GoldstockList goldstockList.
 * HomeStrategyResultEntity carries it as its data, and each list is stored and returned by
 * reference.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class HomeStrategyData implements Serializable{

    /**
     * combinations and operateList also appear in MyStrategyData with the same element types.
     */
    private List<ZhiXuanZuheData> combinations;
    private List<ZunXiangCaoPanData> operates;
    private List<LiangHuaJinGuData> stockPools;
    private List<OperateList> operateList;
    private List<GoldstockList> goldstockList;

    /**
     * The parameters follow the field order; the lists have different element types, so passing
     * two of them in swapped positions fails to compile.
     */
    public HomeStrategyData(List<ZhiXuanZuheData> combinations, List<ZunXiangCaoPanData> operates, List<LiangHuaJinGuData> stockPools, List<OperateList> operateList, List<GoldstockList> goldstockList) {
        this.combinations = combinations;
        this.operates = operates;
        this.stockPools = stockPools;
        this.operateList = operateList;
        this.goldstockList = goldstockList;
    }

    /**
     * Leaves all five lists null until the setters run.
     */
    public HomeStrategyData() {
    }

    public List<ZhiXuanZuheData> getCombinations() {
        return combinations;
    }

    public void setCombinations(List<ZhiXuanZuheData> combinations) {
        this.combinations = combinations;
    }

    public List<ZunXiangCaoPanData> getOperates() {
        return operates;
    }

    public void setOperates(List<ZunXiangCaoPanData> operates) {
        this.operates = operates;
    }

    public List<LiangHuaJinGuData> getStockPools() {
        return stockPools;
    }

    public void setStockPools(List<LiangHuaJinGuData> stockPools) {
        this.stockPools = stockPools;
    }

    public List<OperateList> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OperateList> operateList) {
        this.operateList = operateList;
    }

    public List<GoldstockList> getGoldstockList() {
        return goldstockList;
    }

    public void setGoldstockList(List<GoldstockList> goldstockList) {
        this.goldstockList = goldstockList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so a null list shows as null.
        return "HomeStrategyData{" +
                "combinations=" + combinations +
                ", operates=" + operates +
                ", stockPools=" + stockPools +
                ", operateList=" + operateList +
                ", goldstockList=" + goldstockList +
                '}';
    }
}
