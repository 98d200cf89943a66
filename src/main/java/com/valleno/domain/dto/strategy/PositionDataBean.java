/*
 * Serializable carrier of one holding's ten values, also typed as IRecyclerData so an instance can
 * be handed to code that works with that interface. It has only the implicit no-argument
 * constructor, so fields start as null, 0 or 0.0 until their setters run.
 */
package com.valleno.domain.dto.strategy;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

/**
 * 持仓数据
 */
public class PositionDataBean implements Serializable,IRecyclerData{

    private String code;
    private String setcode;
    private String name;
    private int position_in;
    /**
     * Stored as given: nothing in the class derives profit or zaf from price_in, price_now or
     * position_in. A caller that changes a price must also set these if they are to stay
     * consistent.
     */
    private double profit;
    private double zaf;
    private double price_in;
    private double price_now;
    /**
     * price_min and price_max are independent fields, and the class does not check their order.
     */
    private double price_min;
    private double price_max;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition_in() {
        return position_in;
    }

    public void setPosition_in(int position_in) {
        this.position_in = position_in;
    }

    public double getPrice_in() {
        return price_in;
    }

    public void setPrice_in(double price_in) {
        this.price_in = price_in;
    }

    public double getPrice_min() {
        return price_min;
    }

    public void setPrice_min(double price_min) {
        this.price_min = price_min;
    }

    public double getPrice_now() {
        return price_now;
    }

    public void setPrice_now(double price_now) {
        this.price_now = price_now;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public String getSetcode() {
        return setcode;
    }

    public void setSetcode(String setcode) {
        this.setcode = setcode;
    }

    public double getZaf() {
        return zaf;
    }

    public void setZaf(double zaf) {
        this.zaf = zaf;
    }

    public double getPrice_max() {
        return price_max;
    }

    public void setPrice_max(double price_max) {
        this.price_max = price_max;
    }
}
