package com.sz.strategy.domain;

/**
 * 广告数据模型
 */

public class StrategyAdData {
}
