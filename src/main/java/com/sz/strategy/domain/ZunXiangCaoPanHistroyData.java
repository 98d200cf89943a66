package com.sz.strategy.domain;

/**
 * 尊享操盘历史记录实体
 */

public class ZunXiangCaoPanHistroyData {
}
