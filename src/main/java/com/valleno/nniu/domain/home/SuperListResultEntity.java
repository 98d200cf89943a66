package com.valleno.nniu.domain.home;

import java.io.Serializable;

public class SuperListResultEntity implements Serializable {

    private int code;
    private SuperListResultData data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SuperListResultData getData() {
        return data;
    }

    public void setData(SuperListResultData data) {
        this.data = data;
    }
}
