/*
 * Stores the earnings forecast for one security sid across three consecutive years. Each year has
 * an end date, an expected earnings per share and an expected price-earnings ratio. All nine
 * forecast values are kept as strings exactly as they were set, so no number parsing or formatting
 * happens here. toString prints the sid and then the three year groups in order.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * 【个股研报、行业研报】盈利预测。
 * 此表数据的第一个为本年度、下一个为下一年度，第三个为再下一年度
 */
public class YingLiYuCeEntity implements Serializable {
    // 证券sid编码
    private int sid;

    //一年报日期-本年度
    private String tenddate;
    //		每股收益（预期）
    private String teps;
    //		市盈率（预期）
    private String tpe;

    //二年报日期-下年度
    private String nenddate;
    //		每股收益（预期）
    private String neps;
    //		市盈率（预期）
    private String npe;

    //三年报日期-再下年度
    private String yanenddate;
    //		每股收益（预期）
    private String yaneps;
    //		市盈率（预期）
    private String yanpe;

    public YingLiYuCeEntity() {
    }

    /**
     * Arguments follow the field order: the sid, then the date, EPS and PE for the current year,
     * the next year and the year after. All nine values are strings, so a misordered call still
     * compiles.
     */
    public YingLiYuCeEntity(int sid, String tenddate, String teps, String tpe, String nenddate, String neps, String npe, String yanenddate, String yaneps, String yanpe) {
        this.sid = sid;
        this.tenddate = tenddate;
        this.teps = teps;
        this.tpe = tpe;
        this.nenddate = nenddate;
        this.neps = neps;
        this.npe = npe;
        this.yanenddate = yanenddate;
        this.yaneps = yaneps;
        this.yanpe = yanpe;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTenddate() {
        return tenddate;
    }

    public void setTenddate(String tenddate) {
        this.tenddate = tenddate;
    }

    public String getTeps() {
        return teps;
    }

    public void setTeps(String teps) {
        this.teps = teps;
    }

    public String getTpe() {
        return tpe;
    }

    public void setTpe(String tpe) {
        this.tpe = tpe;
    }

    public String getNenddate() {
        return nenddate;
    }

    public void setNenddate(String nenddate) {
        this.nenddate = nenddate;
    }

    public String getNeps() {
        return neps;
    }

    public void setNeps(String neps) {
        this.neps = neps;
    }

    public String getNpe() {
        return npe;
    }

    public void setNpe(String npe) {
        this.npe = npe;
    }

    public String getYanenddate() {
        return yanenddate;
    }

    public void setYanenddate(String yanenddate) {
        this.yanenddate = yanenddate;
    }

    public String getYaneps() {
        return yaneps;
    }

    public void setYaneps(String yaneps) {
        this.yaneps = yaneps;
    }

    public String getYanpe() {
        return yanpe;
    }

    public void setYanpe(String yanpe) {
        this.yanpe = yanpe;
    }

    @Override
    public String toString() {
        // Only the three date values are wrapped in single quotes; the EPS and PE strings print
        // bare, so a null shows as null and an empty value leaves nothing after the equals sign.
        return "YingLiYuCeEntity{" +
                "sid=" + sid +
                ", tenddate='" + tenddate + '\'' +
                ", teps=" + teps +
                ", tpe=" + tpe +
                ", nenddate='" + nenddate + '\'' +
                ", neps=" + neps +
                ", npe=" + npe +
                ", yanenddate='" + yanenddate + '\'' +
                ", yaneps=" + yaneps +
                ", yanpe=" + yanpe +
                '}';
    }
}
