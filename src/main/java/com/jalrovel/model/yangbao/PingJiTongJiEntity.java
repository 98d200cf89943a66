/*
 * Counts research-report ratings in five buckets, one int per rating level from sale through
 * buying, with getters, setters and a toString that lists all five counts.
 */
package com.jalrovel.model.yangbao;

/**
 * 【个股研报、行业研报】评级统计数据
 */
public class PingJiTongJiEntity {
    /**
     * Each count defaults to 0 under the no-arg constructor, so a bucket that was never set reads
     * as zero ratings rather than as missing.
     */
    private int sale;
    private int reduce;
    private int neutral;
    private int overweight;
    private int buying;

    public PingJiTongJiEntity() {
    }

    /**
     * Arguments follow the field order from sale through buying; all five are ints, so swapping
     * two still compiles and callers must keep this order.
     */
    public PingJiTongJiEntity(int sale, int reduce, int neutral, int overweight, int buying) {
        this.sale = sale;
        this.reduce = reduce;
        this.neutral = neutral;
        this.overweight = overweight;
        this.buying = buying;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getReduce() {
        return reduce;
    }

    public void setReduce(int reduce) {
        this.reduce = reduce;
    }

    public int getNeutral() {
        return neutral;
    }

    public void setNeutral(int neutral) {
        this.neutral = neutral;
    }

    public int getOverweight() {
        return overweight;
    }

    public void setOverweight(int overweight) {
        this.overweight = overweight;
    }

    public int getBuying() {
        return buying;
    }

    public void setBuying(int buying) {
        this.buying = buying;
    }

    @Override
    public String toString() {
        return "PingJiTongJiEntity{" +
                "sale=" + sale +
                ", reduce=" + reduce +
                ", neutral=" + neutral +
                ", overweight=" + overweight +
                ", buying=" + buying +
                '}';
    }
}
