/*
 * Serializable pair of a stock code and name. The code is an int that includes the market prefix,
 * so RecommendAdapter drops its first three digits for display.
 */
package com.valleno.chat.modal;

import java.io.Serializable;

/**
 * 推荐的股票：代码（带市场前缀，如 100600000）和名称
 */
public class Stocks implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
