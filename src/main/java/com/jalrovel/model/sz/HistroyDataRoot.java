package com.jalrovel.model.sz;

/**
 * Answer of the K-line call (HISTROYK): code and the candles in data.KList.
 */
public class HistroyDataRoot {
    private int code;
    private Data data;

    public HistroyDataRoot() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
