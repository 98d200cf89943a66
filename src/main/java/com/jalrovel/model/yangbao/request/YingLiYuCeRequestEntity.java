/*
 * Request body holding one int stock code, set through the constructor or the setter.
 */
package com.jalrovel.model.yangbao.request;

/**
 * Body of the profit forecast call: stock code.
 */
public class YingLiYuCeRequestEntity {
    /**
     * Being an int, it drops leading zeros, so 000002 reads back as 2.
     */
    private int stockCode;

    public YingLiYuCeRequestEntity() {
    }

    public YingLiYuCeRequestEntity(int stockCode) {
        this.stockCode = stockCode;
    }

    public int getStockCode() {
        return stockCode;
    }

    public void setStockCode(int stockCode) {
        this.stockCode = stockCode;
    }

}
