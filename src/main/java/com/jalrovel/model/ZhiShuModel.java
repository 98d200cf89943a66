/*
 * Pairs an integer code with a ZhiShuBean payload as a serializable response whose rows are
 * reached through getData().getList().
 */
package com.jalrovel.model;

import java.io.Serializable;

public class ZhiShuModel implements Serializable {

    private int code;
    private ZhiShuBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZhiShuBean getData() {
        return data;
    }

    public void setData(ZhiShuBean data) {
        this.data = data;
    }
}
