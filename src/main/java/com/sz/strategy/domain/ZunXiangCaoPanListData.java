/*
 * Holds one entry of the operate-item list as it is read from JSON and shown in list rows. It has
 * twenty-four plain fields, a no-argument constructor, a constructor that sets every field, and a
 * getter and setter for each field. No method checks or derives anything: each getter returns the
 * stored value or reference as it is, and each setter overwrites it. The only mapping rule is the
 * annotation on the buy flag, which fixes its JSON key.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.strategy.LabelBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ZunXiangCaoPanListData implements Serializable {
    /**
     * The leading underscore stays so that the accessor pair get_id/set_id maps to the same "_id"
     * property name under bean naming.
     */
    private String _id;
    private String name;
    private String desc;
    /**
     * netWorth is the only double. The ratio fields below are float, so they hold about seven
     * significant digits.
     */
    private double netWorth;
    /**
     * Jackson would name the property "buy" after the isBuy()/setBuy() accessors. Annotating the
     * private field binds the JSON key "isBuy" to it instead.
     */
    @JsonProperty("isBuy")
    private boolean isBuy;
    private int days;
    private List<LabelBean> label;
    private String expireDate;
    /**
     * isExpire, canRenew, isOut and status are int codes, not booleans, and nothing in this class
     * limits their values. price is likewise kept as text, with no arithmetic on it here.
     */
    private int isExpire;
    private int canRenew;
    private String price;
    private int status;
    /**
     * Ratios are stored exactly as received, and nothing here scales them.
     * FormatDataHelper.formatFloat, for one, multiplies its float by 100, so a stored 0.0523f
     * would be shown as "5.23%".
     */
    private float monthProfitRatio;
    private String stockName;
    private int isOut;
    private float holdProfitRatio;
    private float successRatio;
    private String fit;
    private String tradeFre;
    private float totalReturnRatio;
    private String stockCode;
    private String operateLabel;
    private String slogan;
    private int followAmounts;

    /**
     * Parameters map one to one onto the fields in declaration order. Many neighbouring parameters
     * share a type (runs of String, int and float), so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public ZunXiangCaoPanListData(String _id, String name, String desc, double netWorth, boolean isBuy, int days, List<LabelBean> label, String expireDate, int isExpire, int canRenew, String price, int status, float monthProfitRatio, String stockName, int isOut, float holdProfitRatio, float successRatio, String fit, String tradeFre, float totalReturnRatio, String stockCode, String operateLabel, String slogan, int followAmounts) {
        this._id = _id;
        this.name = name;
        this.desc = desc;
        this.netWorth = netWorth;
        this.isBuy = isBuy;
        this.days = days;
        this.label = label;
        this.expireDate = expireDate;
        this.isExpire = isExpire;
        this.canRenew = canRenew;
        this.price = price;
        this.status = status;
        this.monthProfitRatio = monthProfitRatio;
        this.stockName = stockName;
        this.isOut = isOut;
        this.holdProfitRatio = holdProfitRatio;
        this.successRatio = successRatio;
        this.fit = fit;
        this.tradeFre = tradeFre;
        this.totalReturnRatio = totalReturnRatio;
        this.stockCode = stockCode;
        this.operateLabel = operateLabel;
        this.slogan = slogan;
        this.followAmounts = followAmounts;
    }

    /**
     * Reflection-based JSON binding, such as the ParseJackson parsing used by the logic classes,
     * creates the object through this constructor before calling the setters. Without it, only the
     * 24-argument form would remain.
     */
    public ZunXiangCaoPanListData() {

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(double netWorth) {
        this.netWorth = netWorth;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     * setLabel likewise keeps the caller's list reference.
     */
    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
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

    public int getFollowAmounts() {
        return followAmounts;
    }

    public void setFollowAmounts(int followAmounts) {
        this.followAmounts = followAmounts;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'. Numbers,
        // the boolean and the label list (through the list's own toString) are printed bare.
        return "ZunXiangCaoPanListData{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", netWorth=" + netWorth +
                ", isBuy=" + isBuy +
                ", days=" + days +
                ", label=" + label +
                ", expireDate='" + expireDate + '\'' +
                ", isExpire=" + isExpire +
                ", canRenew=" + canRenew +
                ", price='" + price + '\'' +
                ", status=" + status +
                ", monthProfitRatio=" + monthProfitRatio +
                ", stockName='" + stockName + '\'' +
                ", isOut=" + isOut +
                ", holdProfitRatio=" + holdProfitRatio +
                ", successRatio=" + successRatio +
                ", fit='" + fit + '\'' +
                ", tradeFre='" + tradeFre + '\'' +
                ", totalReturnRatio=" + totalReturnRatio +
                ", stockCode='" + stockCode + '\'' +
                ", operateLabel='" + operateLabel + '\'' +
                ", slogan='" + slogan + '\'' +
                ", followAmounts=" + followAmounts +
                '}';
    }
}
