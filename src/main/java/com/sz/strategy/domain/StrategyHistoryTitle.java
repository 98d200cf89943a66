package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.domain.dto.strategy.StrategyHistoryData;

/**
 * Title row of a strategy's past trades; carries the strategy id and its pay state.
 */
public class StrategyHistoryTitle extends StrategyHistoryData implements IRecyclerData {
}
