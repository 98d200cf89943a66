/*
 * Wraps the rating statistics answer in code, message and data fields with plain getters and
 * setters.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * Answer of the rating statistics call (STOCK_YAN_BAO_RATING_STATISTICS_URL).
 */
public class PingJiTongJiResultEntity implements Serializable {
    /**
     * Stored as received; this class does not decide which values mean success.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reading it.
     */
    private PingJiTongJiDataEntity data;

    public PingJiTongJiResultEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PingJiTongJiDataEntity getData() {
        return data;
    }

    public void setData(PingJiTongJiDataEntity data) {
        this.data = data;
    }

}
