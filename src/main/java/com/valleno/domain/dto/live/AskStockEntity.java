/*
 * A list row for a stock question, holding the title, the question, its response, a stock link and
 * a time, all as strings, and typed as IRecyclerData so it fits wherever that item type is taken.
 */
package com.valleno.domain.dto.live;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class AskStockEntity implements Serializable, IRecyclerData {
    private String title;
    private String ask;
    private String response;
    private String stockLink;
    /**
     * Stored as a string, so no parsing or time zone is applied here, and any formatting is left
     * to the caller.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStockLink() {
        return stockLink;
    }

    public void setStockLink(String stockLink) {
        this.stockLink = stockLink;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
