/*
 * Request body for the watch-list news list: the stock codes to match, plus the page number and
 * the page size.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the read-list request: the watch-list codes and the page.
 */
public class NNiuNewsRequestEntity implements Serializable {
    private List<String> stocks;
    /**
     * Defaults to 0 until it is set, as pageSize does; nothing here checks either value for range.
     */
    private int pageOn;
    private int pageSize;

    public List<String> getStocks() {
        return stocks;
    }

    public void setStocks(List<String> stocks) {
        this.stocks = stocks;
    }

    public int getPageOn() {
        return pageOn;
    }

    public void setPageOn(int pageOn) {
        this.pageOn = pageOn;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
