package com.sz.strategy.domain;

/**
 * Tip的实体
 */

public class StrategyTipData {
}
