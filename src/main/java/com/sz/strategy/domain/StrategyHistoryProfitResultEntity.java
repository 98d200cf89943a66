/*
 * Result wrapper that adds a list of ProfitDataBean to what BaseResultEntity carries. The data
 * field stays null until set.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.strategy.ProfitDataBean;

import java.util.List;

/**
 * 策略历史收益
 */

public class StrategyHistoryProfitResultEntity extends BaseResultEntity{
    private List<ProfitDataBean> data;

    public List<ProfitDataBean> getData() {
        return data;
    }

    public void setData(List<ProfitDataBean> data) {
        this.data = data;
    }

}
