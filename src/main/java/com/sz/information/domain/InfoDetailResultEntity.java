/*
 * Pairs an int code with an InfoDetailData payload; the code is 0 and the data null until the
 * setters run, and no serialVersionUID is declared.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class InfoDetailResultEntity implements Serializable {

    private int code;
    private InfoDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public InfoDetailData getData() {
        return data;
    }

    public void setData(InfoDetailData data) {
        this.data = data;
    }

}
