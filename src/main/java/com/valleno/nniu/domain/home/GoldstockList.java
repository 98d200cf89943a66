package com.valleno.nniu.domain.home;

import java.util.List;

/**
 * Description: 首页里面黄金股的bean类
 */

public class GoldstockList{
    private String _id;
    private String name;//策略名称
    private List<Label> label;
    private float fiveProfit;//五周收益
    private int isFollow;//是否关注
    private float pxChg;//涨跌点数
    private float pxChgRatio;
    private String stockCode;
    private String stockName;//股票名称
    private float successRatio;//历史成功率
    private String operateLabel;//操作标识

    public GoldstockList(String _id, String name, List<Label> label, float fiveProfit, int isFollow, float pxChg, float pxChgRatio, String stockCode, String stockName, float successRatio, String operateLabel) {
        this._id = _id;
        this.name = name;
        this.label = label;
        this.fiveProfit = fiveProfit;
        this.isFollow = isFollow;
        this.pxChg = pxChg;
        this.pxChgRatio = pxChgRatio;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.successRatio = successRatio;
        this.operateLabel = operateLabel;
    }

    public GoldstockList() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Label> getLabel() {
        return label;
    }

    public void setLabel(List<Label> label) {
        this.label = label;
    }

    public float getFiveProfit() {
        return fiveProfit;
    }

    public void setFiveProfit(float fiveProfit) {
        this.fiveProfit = fiveProfit;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public float getPxChg() {
        return pxChg;
    }

    public void setPxChg(float pxChg) {
        this.pxChg = pxChg;
    }

    public float getPxChgRatio() {
        return pxChgRatio;
    }

    public void setPxChgRatio(float pxChgRatio) {
        this.pxChgRatio = pxChgRatio;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public float getSuccessRatio() {
        return successRatio;
    }

    public void setSuccessRatio(float successRatio) {
        this.successRatio = successRatio;
    }

    public String getOperateLabel() {
        return operateLabel;
    }

    public void setOperateLabel(String operateLabel) {
        this.operateLabel = operateLabel;
    }

    @Override
    public String toString() {
        return "GoldstockList{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", label=" + label +
                ", fiveProfit=" + fiveProfit +
                ", isFollow=" + isFollow +
                ", pxChg=" + pxChg +
                ", pxChgRatio=" + pxChgRatio +
                ", stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", successRatio=" + successRatio +
                ", operateLabel='" + operateLabel + '\'' +
                '}';
    }
}
