/*
 * Result type that adds a HomeStrategyData payload to whatever BaseResultEntity declares.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.BaseResultEntity;

public class HomeStrategyResultEntity extends BaseResultEntity{

    private HomeStrategyData data;

    public HomeStrategyData getData() {
        return data;
    }

    public void setData(HomeStrategyData data) {
        this.data = data;
    }
}
