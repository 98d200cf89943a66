/*
 * Holds one position change as a plain bean; it is the element type of ZhiXuanZuHeDetailData.today
 * and stores every value as given.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One of today's 智选组合 position changes. state 0 moves in, any other value moves out.
 */
public class ZhiXuanZuHeTiaoCangData implements Serializable {
    private String name;
    private String code;
    private double price;
    private String date;
    /**
     * An int with default 0, so a change whose state key is missing reads as a move in.
     */
    private int state;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
