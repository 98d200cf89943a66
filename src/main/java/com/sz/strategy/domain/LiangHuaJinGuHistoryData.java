package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One stock picked into a 量化金股 pool: the price it was picked at, its best rise since and the pick date.
 */
public class LiangHuaJinGuHistoryData implements Serializable {
    private String name;
    private String code;
    private double price;
    private double up;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getUp() {
        return up;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
