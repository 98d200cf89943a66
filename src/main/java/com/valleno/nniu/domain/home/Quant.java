package com.valleno.nniu.domain.home;

import com.sz.strategy.domain.GoldstockList;
import com.sz.strategy.domain.OperateList;

import java.util.List;

public class Quant {
    private List<GoldstockList> goldstockList; //黄金股
    private List<OperateList> operateList; //精彩策略

    public Quant(List<GoldstockList> goldstockList, List<OperateList> operateList) {
        this.goldstockList = goldstockList;
        this.operateList = operateList;
    }

    public Quant() {
    }

    public List<GoldstockList> getGoldstockList() {
        return goldstockList;
    }

    public void setGoldstockList(List<GoldstockList> goldstockList) {
        this.goldstockList = goldstockList;
    }

    public List<OperateList> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OperateList> operateList) {
        this.operateList = operateList;
    }

    @Override
    public String toString() {
        return "Quant{" +
                "goldstockList=" + goldstockList +
                ", operateList=" + operateList +
                '}';
    }
}
