package com.valleno.baseplatform.coreui.recyclerview;

/**
 * 列表数据的标记接口
 */
public interface IRecyclerData {
}
