package com.jalrovel.model.sz;

/**
 * Answer of the time-share call (FENSHI): code and the minute bars in data.KList.
 */
public class FenShiRoot {
    private int code;
    private Data data;

    public FenShiRoot() {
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
