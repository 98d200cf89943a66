/*
 * Wraps an int code with one TradeetNowData payload and forms the outer level of the
 * TradeetNowRoot, TradeetNowData, DTRList nesting.
 */
package com.jalrovel.model.sz;

public class TradeetNowRoot {
    private int code;
    private TradeetNowData data;

    /**
     * Leaves code at 0 and data null, so calling getData().getDTRList() after only this
     * constructor throws a NullPointerException.
     */
    public TradeetNowRoot() {
    }

    public TradeetNowRoot(int code, TradeetNowData data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TradeetNowData getData() {
        return data;
    }

    public void setData(TradeetNowData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TradeetNowRoot{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
