package com.valleno.domain.dto.strategy;

import java.io.Serializable;

/**
 * One stock of a strategy's positions today.
 */
public class TodayDataBean extends StrategyHistoryData implements Serializable {
}
