/*
 * Wraps the profit forecast answer in code, message and data fields with plain getters and
 * setters.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * Answer of the profit forecast call (STOCK_YAN_BAO_PROFIT_FORECAST_URL).
 */
public class YingLiYuCeResultEntity implements Serializable {
    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reading the forecast.
     */
    private YingLiYuCeEntity data;

    public YingLiYuCeResultEntity() {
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

    public YingLiYuCeEntity getData() {
        return data;
    }

    public void setData(YingLiYuCeEntity data) {
        this.data = data;
    }

}
