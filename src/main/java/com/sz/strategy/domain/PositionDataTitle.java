/*
 * Recycler list row item carrying only a public hasData flag, false until set.
 */
package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

/**
 * 持仓标题实体
 */

public class PositionDataTitle implements IRecyclerData {
    public boolean hasData = false;
}
