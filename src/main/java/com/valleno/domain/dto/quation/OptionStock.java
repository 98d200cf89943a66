/*
 * Stores one saved stock as a boxed Long id, its name and code strings, and two int marks, flag
 * and type. It can be built empty and filled through setters, or filled at once by the
 * five-argument constructor.
 */
package com.valleno.domain.dto.quation;

import java.io.Serializable;

/**
 * A watch-list row (table OPTION_STOCK); flag marks the row as checked in the edit list.
 */
public class OptionStock implements Serializable {
    /**
     * id is a Long rather than a long, so it can be null, which a primitive could not; it is null
     * after the empty constructor.
     */
    private Long id;
    private String stcokName;
    private String stockCode;
    private int flag;
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStcokName() {
        return stcokName;
    }

    public void setStcokName(String stcokName) {
        this.stcokName = stcokName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OptionStock() {
    }

    /**
     * Assigns all five values with no checks, so a null id, name or code is stored exactly as
     * given.
     */
    public OptionStock(Long id, String stcokName, String stockCode, int flag, int type) {
        this.id = id;
        this.stcokName = stcokName;
        this.stockCode = stockCode;
        this.flag = flag;
        this.type = type;
    }
}
