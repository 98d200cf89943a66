/*
 * Holds one 尊享操盘 list card as a plain bean whose setters store values unchecked.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * 尊享操盘 card: one trader's fund.
 */
public class ZunXiangCaoPanData implements Serializable {
    /**
     * The accessors get_id/set_id keep the underscore in the bean property, so this field binds to
     * the key _id.
     */
    private String _id;
    private String name;
    /**
     * netWorth is text and successRate a double, so only successRate can be used in arithmetic
     * without parsing first.
     */
    private String netWorth;
    private double successRate;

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

    public String getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }
}
