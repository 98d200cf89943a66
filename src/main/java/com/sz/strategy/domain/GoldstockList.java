/*
 * Plain data holder for one stock entry, with string identifiers and names, four float figures
 * (fiveProfit, pxChg, pxChgRatio, successRatio), a Label list and an operate label. It can be
 * filled through the ten-argument constructor, or through the no-argument one followed by setters,
 * and toString prints every field. GoldstockListList and HomeStrategyData keep these entries in
 * lists.
 */
package com.sz.strategy.domain;

import java.util.List;

/**
 * 阿牛金股
 */
public class GoldstockList {

    /**
     * The field has a leading underscore, and its accessors keep that form as get_id and set_id.
     */
    private String _id;

    private float fiveProfit;

    /**
     * Stored by reference, so the list passed in is the same one that getLabel later returns.
     */
    private List<Label> label;

    private String name;

    private float pxChg;

    private float pxChgRatio;

    private String stockCode;

    private String stockName;

    private float successRatio;

    private String operateLabel;

    /**
     * Many neighbouring parameters share a type (pxChg and pxChgRatio are adjacent floats;
     * stockCode and stockName are adjacent Strings), so a swapped pair compiles without error;
     * keep the order shown.
     */
    public GoldstockList(String _id, float fiveProfit, List<Label> label, String name, float pxChg, float pxChgRatio, String stockCode, String stockName, float successRatio, String operateLabel) {
        this._id = _id;
        this.fiveProfit = fiveProfit;
        this.label = label;
        this.name = name;
        this.pxChg = pxChg;
        this.pxChgRatio = pxChgRatio;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.successRatio = successRatio;
        this.operateLabel = operateLabel;
    }

    /**
     * Leaves every String and the label list null, and every float at 0, until the setters run.
     */
    public GoldstockList() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public float getFiveProfit() {
        return fiveProfit;
    }

    public void setFiveProfit(float fiveProfit) {
        this.fiveProfit = fiveProfit;
    }

    public List<Label> getLabel() {
        return label;
    }

    public void setLabel(List<Label> label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        // String fields are quoted and the others are not, so a null name prints as name='null'
        // while an unset pxChg prints as pxChg=0.0.
        return "GoldstockList{" +
                "_id='" + _id + '\'' +
                ", fiveProfit=" + fiveProfit +
                ", label=" + label +
                ", name='" + name + '\'' +
                ", pxChg=" + pxChg +
                ", pxChgRatio=" + pxChgRatio +
                ", stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", successRatio=" + successRatio +
                ", operateLabel='" + operateLabel + '\'' +
                '}';
    }
}
