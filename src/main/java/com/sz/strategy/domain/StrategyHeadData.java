/*
 * Serializable recycler row item for a header. It holds five double figures, a tag list, a remark,
 * a long end time and a paid flag, each exposed through a plain getter and setter with no checks
 * or derived values.
 */
package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

public class StrategyHeadData implements Serializable,IRecyclerData{
    //年化收益
    private double profit_year;
    //累计收益
    private double profit_total;
    //月收益
    private double profit_month;
    //回撤率
    private double backset;
    //成功率
    private double success;
    //标签列表
    private List<String> tagList;
    //评论
    private String remark;
    //到期时间
    private long serviceEndtime;
    /**
     * False by default. The accessors follow the boolean bean pattern isPay/setPay, so bean-based
     * tools see a property named pay, not isPay.
     */
    private boolean isPay;
    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public double getProfit_year() {
        return profit_year;
    }

    public void setProfit_year(double profit_year) {
        this.profit_year = profit_year;
    }

    public double getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(double profit_total) {
        this.profit_total = profit_total;
    }

    public double getProfit_month() {
        return profit_month;
    }

    public void setProfit_month(double profit_month) {
        this.profit_month = profit_month;
    }

    public double getBackset() {
        return backset;
    }

    public void setBackset(double backset) {
        this.backset = backset;
    }

    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Stores the given list itself, not a copy; null is accepted and returned as is.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }


    public long getServiceEndtime() {
        return serviceEndtime;
    }

    /**
     * Any long is accepted; nothing here converts it or compares it with the current time.
     */
    public void setServiceEndtime(long serviceEndtime) {
        this.serviceEndtime = serviceEndtime;
    }
}
