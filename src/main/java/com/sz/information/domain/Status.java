/*
 * Holds the status of a finance calendar answer as a numeric code and message text; the code
 * defaults to 0 and the msg to null until set.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * Status of a finance calendar answer.
 */
public class Status implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
