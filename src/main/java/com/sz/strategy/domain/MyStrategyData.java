/*
 * Serializable payload that holds two lists, ZhiXuanZuheData combinations and OperateList
 * operateList, which MyStrategyResultEntity carries as its data; toString prints both lists.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class MyStrategyData implements Serializable{

    /**
     * Same element type as HomeStrategyData.combinations.
     */
    private List<ZhiXuanZuheData> combinations;
    private List<OperateList> operateList;

    /**
     * Stores combinations and operateList by reference, without copying.
     */
    public MyStrategyData(List<ZhiXuanZuheData> combinations, List<OperateList> operateList, List<GoldstockList> goldstockList) {
        this.combinations = combinations;
        this.operateList = operateList;
    }

    /**
     * Leaves both lists null until the setters run.
     */
    public MyStrategyData() {
    }

    public List<ZhiXuanZuheData> getCombinations() {
        return combinations;
    }

    public void setCombinations(List<ZhiXuanZuheData> combinations) {
        this.combinations = combinations;
    }

    public List<OperateList> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OperateList> operateList) {
        this.operateList = operateList;
    }

    @Override
    public String toString() {
        return "MyStrategyData{" +
                "combinations=" + combinations +
                ", operateList=" + operateList +
                '}';
    }
}
