/*
 * Pairs a security sid and a period with one rating-statistics object for stock and industry
 * research reports, as a serializable bean with getters, setters and a field-by-field toString.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * 【个股研报、行业研报】评级统计数据
 */
public class PingJiTongJiDataEntity implements Serializable {
    private int sid;
    private int period;
    private PingJiTongJiEntity statistics;

    public PingJiTongJiDataEntity() {
    }

    /**
     * The statistics object is stored by reference, so later changes made through its own setters
     * show up through getStatistics as well.
     */
    public PingJiTongJiDataEntity(int sid, int period, PingJiTongJiEntity statistics) {
        this.sid = sid;
        this.period = period;
        this.statistics = statistics;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public PingJiTongJiEntity getStatistics() {
        return statistics;
    }

    public void setStatistics(PingJiTongJiEntity statistics) {
        this.statistics = statistics;
    }

    @Override
    public String toString() {
        return "PingJiTongJiDataEntity{" +
                "sid=" + sid +
                ", period=" + period +
                ", statistics=" + statistics +
                '}';
    }
}
