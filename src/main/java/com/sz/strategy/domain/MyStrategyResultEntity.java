/*
 * Result type that adds a MyStrategyData payload to whatever BaseResultEntity declares.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.BaseResultEntity;

public class MyStrategyResultEntity extends BaseResultEntity{

    private MyStrategyData data;

    public MyStrategyData getData() {
        return data;
    }

    public void setData(MyStrategyData data) {
        this.data = data;
    }
}
