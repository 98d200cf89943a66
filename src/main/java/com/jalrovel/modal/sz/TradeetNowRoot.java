/*
 * Wraps a TradeetNowData payload with an integer code, both stored as given; the code is not
 * interpreted here, and data stays null after the no-arg constructor.
 */
package com.jalrovel.modal.sz;

public class TradeetNowRoot {
    private int code;
    private TradeetNowData data;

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
