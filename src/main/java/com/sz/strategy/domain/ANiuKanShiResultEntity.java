/*
 * Serializable wrapper with an int code and an ANiuKanShiResultData payload, laid out like
 * ANiuKanShiHistoryResultEntity but carrying the full result data.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

//阿牛看史战法实体
public class ANiuKanShiResultEntity implements Serializable{
    private int code;

    private ANiuKanShiResultData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ANiuKanShiResultData getData() {
        return data;
    }

    public void setData(ANiuKanShiResultData data) {
        this.data = data;
    }
}
