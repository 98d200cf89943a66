package com.valleno.nniu.domain.discover;

import java.io.Serializable;

public class NiuRenBean implements Serializable {

    public int code;
    public NiuRen data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NiuRen getData() {
        return data;
    }

    public void setData(NiuRen data) {
        this.data = data;
    }
}
