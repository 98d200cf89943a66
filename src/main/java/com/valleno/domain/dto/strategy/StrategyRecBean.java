package com.valleno.domain.dto.strategy;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps one list of StrategyRecData so the whole list can be passed as a single IRecyclerData
 * item; the getter returns that stored list itself.
 */
public class StrategyRecBean implements Serializable, IRecyclerData {
    private List<StrategyRecData> strategyRecDataList;

    public List<StrategyRecData> getStrategyRecDataList() {
        return strategyRecDataList;
    }

    public void setStrategyRecDataList(List<StrategyRecData> strategyRecDataList) {
        this.strategyRecDataList = strategyRecDataList;
    }
}
