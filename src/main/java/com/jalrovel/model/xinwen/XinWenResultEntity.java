/*
 * Wraps the stock news answer in code, message and data with plain getters and setters.
 */
package com.jalrovel.model.xinwen;

import java.io.Serializable;

/**
 * Answer of the stock news list (STOCK_NEWS_LIST_URL).
 */
public class XinWenResultEntity implements Serializable {
    private int code;
    private String message;
    /**
     * Null until set; since the class is Serializable, the object held here must be serializable
     * too for the whole answer to be written.
     */
    private XinWenDataEntity data;

    public XinWenResultEntity() {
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

    public XinWenDataEntity getData() {
        return data;
    }

    public void setData(XinWenDataEntity data) {
        this.data = data;
    }

}
