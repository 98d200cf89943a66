package com.sz.information.mvc.observer;

import com.valleno.domain.dto.FHData;

import java.util.List;

/**
 * Monthly issue callbacks; success gives FHData items plus paging flags.
 */
public interface MagazineMonthlyObserver {

    /***
     * 获取 月刊 数据成功
     */
    void onFetchFHSuccess(List<FHData> result,boolean isLoadMore,boolean hasMore);

    /***
     * 获取 月刊 数据失败
     * @param msg
     */
    void onFetchFHFailed(String msg);
}
