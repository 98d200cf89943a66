/*
 * Serializable pair of an int code and one StrategyIsPayData payload. Neither is checked, and data
 * stays null until set.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

public class StrategyIsPayResultEntity implements Serializable{

    private int code;
    private StrategyIsPayData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StrategyIsPayData getData() {
        return data;
    }

    public void setData(StrategyIsPayData data) {
        this.data = data;
    }


}
