/*
 * Pairs an int code with one StrategyDetailData; neither is checked, so data may be null whatever
 * code holds.
 */
package com.valleno.domain.dto.strategy;

import java.io.Serializable;

public class StrategyDetailResultEntity implements Serializable {

    private int code;
    private StrategyDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StrategyDetailData getData() {
        return data;
    }

    public void setData(StrategyDetailData data) {
        this.data = data;
    }

}
