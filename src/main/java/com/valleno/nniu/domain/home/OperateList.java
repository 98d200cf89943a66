package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 精彩策略的bean类
 */

public class OperateList implements Serializable {
    private String _id;
    private String name;//策略名称
    private String price;//每月价格
    private List<Label> label;

    private float monthProfitRatio; //月收益
    private String stockName;

    private int isOut;

    private float holdProfitRatio;


    private float successRatio;
    private String fit;

    private String tradeFre;

    private float totalReturnRatio;
    private int isBuy;
    private int canRenew;//能否续费

    private String expireDate;

    private String stockCode;
    private int followAmounts;
    private String operateLabel;
    private String slogan;

    public OperateList(String _id, String name, String price, List<Label> label, float monthProfitRatio, String stockName, int isOut, float holdProfitRatio, float successRatio, String fit, String tradeFre, float totalReturnRatio, int isBuy, int canRenew, String expireDate, String stockCode, int followAmounts, String operateLabel, String slogan) {
        this._id = _id;
        this.name = name;
        this.price = price;
        this.label = label;
        this.monthProfitRatio = monthProfitRatio;
        this.stockName = stockName;
        this.isOut = isOut;
        this.holdProfitRatio = holdProfitRatio;
        this.successRatio = successRatio;
        this.fit = fit;
        this.tradeFre = tradeFre;
        this.totalReturnRatio = totalReturnRatio;
        this.isBuy = isBuy;
        this.canRenew = canRenew;
        this.expireDate = expireDate;
        this.stockCode = stockCode;
        this.followAmounts = followAmounts;
        this.operateLabel = operateLabel;
        this.slogan = slogan;
    }

    public OperateList() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<Label> getLabel() {
        return label;
    }

    public void setLabel(List<Label> label) {
        this.label = label;
    }

    public float getMonthProfitRatio() {
        return monthProfitRatio;
    }

    public void setMonthProfitRatio(float monthProfitRatio) {
        this.monthProfitRatio = monthProfitRatio;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getIsOut() {
        return isOut;
    }

    public void setIsOut(int isOut) {
        this.isOut = isOut;
    }

    public float getHoldProfitRatio() {
        return holdProfitRatio;
    }

    public void setHoldProfitRatio(float holdProfitRatio) {
        this.holdProfitRatio = holdProfitRatio;
    }

    public float getSuccessRatio() {
        return successRatio;
    }

    public void setSuccessRatio(float successRatio) {
        this.successRatio = successRatio;
    }

    public String getFit() {
        return fit;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public String getTradeFre() {
        return tradeFre;
    }

    public void setTradeFre(String tradeFre) {
        this.tradeFre = tradeFre;
    }

    public float getTotalReturnRatio() {
        return totalReturnRatio;
    }

    public void setTotalReturnRatio(float totalReturnRatio) {
        this.totalReturnRatio = totalReturnRatio;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public int getFollowAmounts() {
        return followAmounts;
    }

    public void setFollowAmounts(int followAmounts) {
        this.followAmounts = followAmounts;
    }

    public String getOperateLabel() {
        return operateLabel;
    }

    public void setOperateLabel(String operateLabel) {
        this.operateLabel = operateLabel;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    @Override
    public String toString() {
        return "OperateList{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", label=" + label +
                ", monthProfitRatio=" + monthProfitRatio +
                ", stockName='" + stockName + '\'' +
                ", isOut=" + isOut +
                ", holdProfitRatio=" + holdProfitRatio +
                ", successRatio=" + successRatio +
                ", fit='" + fit + '\'' +
                ", tradeFre='" + tradeFre + '\'' +
                ", totalReturnRatio=" + totalReturnRatio +
                ", isBuy=" + isBuy +
                ", canRenew=" + canRenew +
                ", expireDate='" + expireDate + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", followAmounts=" + followAmounts +
                ", operateLabel='" + operateLabel + '\'' +
                ", slogan='" + slogan + '\'' +
                '}';
    }
}
