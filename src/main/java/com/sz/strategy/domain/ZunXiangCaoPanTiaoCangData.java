/*
 * Holds one trade as a plain bean; it is the element type of each date group's transposList in
 * ZunXiangCaoPanHistoryResultEntity.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One 尊享操盘 trade. state 0 is a buy, any other value a sell; price is decimal text.
 */
public class ZunXiangCaoPanTiaoCangData implements Serializable {
    private String name;
    private String code;
    /**
     * Text, so arithmetic needs a parse first, for example new BigDecimal(price), which throws on
     * null or on text that is not a number.
     */
    private String price;
    /**
     * amount is a plain int and carries no sign for direction; buy or sell comes only from state.
     */
    private int amount;
    private String reason;
    /**
     * An int with default 0, so a trade whose state key is missing reads as a buy.
     */
    private int state;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
