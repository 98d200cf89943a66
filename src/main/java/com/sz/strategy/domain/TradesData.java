/*
 * Holds one sector's name and traded amount; the amount is an int, so values above 2147483647 do
 * not fit.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * Traded amount of one sector.
 */
public class TradesData implements Serializable {
    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
