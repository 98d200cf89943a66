/*
 * Recycler list row item whose only state is a public hasData flag, initially false.
 */
package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

/**
 * 今日概览  自定义的一个标题实体
 */

public class TodayDataBeanTitle implements IRecyclerData {
    public boolean hasData = false;
}
