/*
 * Wraps the announcement-list answer in code, message and data fields with plain getters and
 * setters.
 */
package com.jalrovel.model.gonggao;

import java.io.Serializable;

/**
 * Answer of the stock announcement list (STOCK_GONG_GAO_LIST_URL).
 */
public class GongGaoResultEntity implements Serializable {
    private int code;
    private String message;
    /**
     * Null until set; since the class is Serializable, the object held here must itself be
     * serializable for the answer to be written out.
     */
    private GongGaoDataEntity data;

    public GongGaoResultEntity() {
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

    public GongGaoDataEntity getData() {
        return data;
    }

    public void setData(GongGaoDataEntity data) {
        this.data = data;
    }

}
