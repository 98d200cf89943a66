/*
 * Holds the same eighteen values as the first eighteen fields of OperateList, with identical names
 * and types, but has no operateLabel or slogan. Like that class, it only stores what its
 * positional constructor or setters receive and returns it unchanged. toString lists all eighteen
 * in declaration order.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class OperateListCover implements Serializable {
    private String _id;
    /**
     * Int flag with no range check, as are isBuy, isOut and isExpire. The code attaches no meaning
     * to any particular value, so callers must agree on what the values stand for.
     */
    private int canRenew;
    /**
     * Plain text that nothing parses, so an invalid or empty date is stored exactly as given.
     */
    private String expireDate;
    private String fit;
    /**
     * Float ratio stored exactly as passed, with no rounding or percentage scaling here; float
     * keeps only about seven significant digits.
     */
    private float holdProfitRatio;
    private int isBuy;
    private int isOut;
    /**
     * Part of the serialized state, so every Label in the list must be serializable for Java
     * serialization of this object to work.
     */
    private List<Label> label;
    private float monthProfitRatio;
    private String name;
    /**
     * Text rather than a number, so comparing prices needs the caller to parse them first.
     */
    private String price;
    private String stockCode;
    private String stockName;
    private float successRatio;
    private float totalReturnRatio;
    private String tradeFre;
    private int isExpire;
    /**
     * Plain int count; any value, including a negative one, is accepted.
     */
    private int followAmounts;

    /**
     * Takes eighteen positional parameters in field order. Same-typed neighbours such as isBuy and
     * isOut, or successRatio and totalReturnRatio, compile even when swapped. The list is kept by
     * reference.
     */
    public OperateListCover(String _id, int canRenew, String expireDate, String fit, float holdProfitRatio, int isBuy, int isOut, List<Label> label, float monthProfitRatio, String name, String price, String stockCode, String stockName, float successRatio, float totalReturnRatio, String tradeFre, int isExpire, int followAmounts) {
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
    }

    /**
     * Leaves numbers at 0, and Strings and the label list at null, until the setters run.
     */
    public OperateListCover() {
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
     * Stores the list object itself, so the caller and this instance share any later changes to
     * it.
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

    /**
     * Quotes the String fields and prints null ones as null; the label list appears through the
     * list's own toString.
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
                '}';
    }
}
