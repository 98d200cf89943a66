package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

/**
 * 还未购买的战法卡片
 */
public class NotPayThisStrategyBean implements IRecyclerData {

}
