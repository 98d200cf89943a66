/*
 * Holds one detail record: identifiers, name and dates as text, five double figures, several int
 * flags and counters, and five lists of nested records (buy cycles, profit points, trades, today
 * entries and stocks). It is a plain bean with no computed values, and every getter returns what
 * was stored. Its Jackson mapping follows the accessor names, except for the one field whose JSON
 * key is fixed by annotation.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.strategy.ProfitDataBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Java serialization of an instance also writes every list element, so BuyCyclesData,
 * ProfitDataBean, TradesData, ZunXiangCaoPanTiaoCangData and StockData objects must be
 * serializable too.
 */
public class ZunXiangCaoPanDetailData implements Serializable {

    private int riskScore;
    private String productId;
    private int productType;
    private List<BuyCyclesData> buyCycles;
    /**
     * An int, unlike isBuy below, which is a boolean. The class gives no meaning to particular
     * values and accepts any int.
     */
    private int isAuth;

    private String _id;
    private String name;
    private String createDate;
    private double profitYear;
    private double profitTotal;
    private double successRate;
    /**
     * Jackson takes the JSON key currentPositon from the getCurrentPositon and setCurrentPositon
     * accessor names. Renaming those accessors changes which key is read or written.
     */
    private double currentPositon;

    /**
     * price and netWorth are text, not numbers, so they keep their incoming formatting and need
     * parsing before any arithmetic.
     */
    private String price;
    private int runDays;

    /**
     * Binds this field to the JSON key isBuy. Without the annotation, the isBuy()/setBuy accessor
     * pair would map to a property named buy.
     */
    @JsonProperty("isBuy")
    private boolean isBuy;

    private int status;

    private int days;

    private int canRenew;

    private String netWorth;

    private double backset;

    private String orderId;

    /**
     * The list fields start null, not empty, and a payload that omits one leaves it null. Readers
     * must expect null for any of the five lists.
     */
    private List<ProfitDataBean> profitData;

    private List<TradesData> trades;

    private List<ZunXiangCaoPanTiaoCangData> today;

    private List<StockData> stocks;

    public int getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(int riskScore) {
        this.riskScore = riskScore;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<BuyCyclesData> getBuyCycles() {
        return buyCycles;
    }

    public void setBuyCycles(List<BuyCyclesData> buyCycles) {
        this.buyCycles = buyCycles;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getProfitYear() {
        return profitYear;
    }

    public void setProfitYear(double profitYear) {
        this.profitYear = profitYear;
    }

    public double getProfitTotal() {
        return profitTotal;
    }

    public void setProfitTotal(double profitTotal) {
        this.profitTotal = profitTotal;
    }

    public double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }

    public double getCurrentPositon() {
        return currentPositon;
    }

    public void setCurrentPositon(double currentPositon) {
        this.currentPositon = currentPositon;
    }

    public int getRunDays() {
        return runDays;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRunDays(int runDays) {
        this.runDays = runDays;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public double getBackset() {
        return backset;
    }

    public void setBackset(double backset) {
        this.backset = backset;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }


    public List<ProfitDataBean> getProfitData() {
        return profitData;
    }

    public void setProfitData(List<ProfitDataBean> profitData) {
        this.profitData = profitData;
    }

    public List<TradesData> getTrades() {
        return trades;
    }

    public void setTrades(List<TradesData> trades) {
        this.trades = trades;
    }




    public List<ZunXiangCaoPanTiaoCangData> getToday() {
        return today;
    }

    public void setToday(List<ZunXiangCaoPanTiaoCangData> today) {
        this.today = today;
    }

    public List<StockData> getStocks() {
        return stocks;
    }

    public void setStocks(List<StockData> stocks) {
        this.stocks = stocks;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
