/*
 * Serializable wrapper that pairs an int code with an ANiuKanShiHistoryResultData payload; it
 * declares its own code field rather than extending BaseResultEntity.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

//阿牛看史战法实体
public class ANiuKanShiHistoryResultEntity implements Serializable{
    /**
     * Zero until setCode runs.
     */
    private int code;

    private ANiuKanShiHistoryResultData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ANiuKanShiHistoryResultData getData() {
        return data;
    }

    public void setData(ANiuKanShiHistoryResultData data) {
        this.data = data;
    }
}
