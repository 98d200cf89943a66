/*
 * Holds one record of twenty values (ids, stock code and name, text fields, float ratios, int
 * flags and a list of Label objects) as a plain serializable bean. Values arrive either all at
 * once through the positional constructor or one at a time through the setters after the empty
 * constructor, and nothing is computed, checked or normalised in between. Each getter hands back
 * exactly what was last stored, and toString prints every field in declaration order.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class OperateList implements Serializable {
    private String _id;
    /**
     * Stored as an int rather than a boolean, like isBuy, isOut and isExpire. The class accepts
     * any int value, so whatever meaning particular values carry is kept by callers, not here.
     */
    private int canRenew;
    /**
     * Kept as raw text with no parsing or format check, so comparing or sorting dates needs a
     * conversion outside this class.
     */
    private String expireDate;
    private String fit;
    /**
     * The float ratios here and below are stored as given with no scaling: a value of 0.12 stays
     * 0.12 and is never turned into a percentage in this class.
     */
    private float holdProfitRatio;
    private int isBuy;
    private int isOut;
    /**
     * Serializing an instance also serializes this list, so the list object and every Label in it
     * must be serializable for that to succeed.
     */
    private List<Label> label;
    private float monthProfitRatio;
    private String name;
    /**
     * Text, not a number, so it keeps whatever formatting it arrived with and needs parsing before
     * any arithmetic.
     */
    private String price;
    private String stockCode;
    private String stockName;
    private float successRatio;
    private float totalReturnRatio;
    private String tradeFre;
    private int isExpire;
    private int followAmounts;
    private String operateLabel;
    private String slogan;

    /**
     * Arguments are positional and several neighbours share a type. Swapping holdProfitRatio and
     * monthProfitRatio, or isBuy and isOut, still compiles and silently stores values in the wrong
     * fields. The list argument is kept by reference.
     */
    public OperateList(String _id, int canRenew, String expireDate, String fit, float holdProfitRatio, int isBuy, int isOut, List<Label> label, float monthProfitRatio, String name, String price, String stockCode, String stockName, float successRatio, float totalReturnRatio, String tradeFre, int isExpire, int followAmounts, String operateLabel, String slogan) {
        this._id = _id;
        this.canRenew = canRenew;
        this.expireDate = expireDate;
        this.fit = fit;
        this.holdProfitRatio = holdProfitRatio;
        this.isBuy = isBuy;
        this.isOut = isOut;
        this.label = label;
        this.monthProfitRatio = monthProfitRatio;
        this.name = name;
        this.price = price;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.successRatio = successRatio;
        this.totalReturnRatio = totalReturnRatio;
        this.tradeFre = tradeFre;
        this.isExpire = isExpire;
        this.followAmounts = followAmounts;
        this.operateLabel = operateLabel;
        this.slogan = slogan;
    }

    /**
     * Leaves every number at 0 and every String and the label list at null until setters fill
     * them.
     */
    public OperateList() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getFit() {
        return fit;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public float getHoldProfitRatio() {
        return holdProfitRatio;
    }

    public void setHoldProfitRatio(float holdProfitRatio) {
        this.holdProfitRatio = holdProfitRatio;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsOut() {
        return isOut;
    }

    public void setIsOut(int isOut) {
        this.isOut = isOut;
    }

    public List<Label> getLabel() {
        return label;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getLabel and in
     * toString.
     */
    public void setLabel(List<Label> label) {
        this.label = label;
    }

    public float getMonthProfitRatio() {
        return monthProfitRatio;
    }

    public void setMonthProfitRatio(float monthProfitRatio) {
        this.monthProfitRatio = monthProfitRatio;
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

    public float getTotalReturnRatio() {
        return totalReturnRatio;
    }

    public void setTotalReturnRatio(float totalReturnRatio) {
        this.totalReturnRatio = totalReturnRatio;
    }

    public String getTradeFre() {
        return tradeFre;
    }

    public void setTradeFre(String tradeFre) {
        this.tradeFre = tradeFre;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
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

    /**
     * Quotes only the String fields and prints null ones as null. The label list is rendered
     * through the list's own toString.
     */
    @Override
    public String toString() {
        return "OperateList{" +
                "_id='" + _id + '\'' +
                ", canRenew=" + canRenew +
                ", expireDate='" + expireDate + '\'' +
                ", fit='" + fit + '\'' +
                ", holdProfitRatio=" + holdProfitRatio +
                ", isBuy=" + isBuy +
                ", isOut=" + isOut +
                ", label=" + label +
                ", monthProfitRatio=" + monthProfitRatio +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", successRatio=" + successRatio +
                ", totalReturnRatio=" + totalReturnRatio +
                ", tradeFre='" + tradeFre + '\'' +
                ", isExpire=" + isExpire +
                ", followAmounts=" + followAmounts +
                ", operateLabel='" + operateLabel + '\'' +
                ", slogan='" + slogan + '\'' +
                '}';
    }
}
