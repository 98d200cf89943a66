/*
 * Wraps the research report list answer in code, message and data with plain getters and setters.
 */
package com.jalrovel.model.yangbao;

import java.io.Serializable;

/**
 * Answer of the research report list (STOCK_YAN_BAO_LIST_URL).
 */
public class YanBaoResultEntity implements Serializable {
    private int code;
    private String message;
    /**
     * Null until set; since the class is Serializable, the object held here must be serializable
     * as well.
     */
    private YanBaoDataEntity data;

    public YanBaoResultEntity() {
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

    public YanBaoDataEntity getData() {
        return data;
    }

    public void setData(YanBaoDataEntity data) {
        this.data = data;
    }

}
