package com.sz.information.mvc.observer;

import com.valleno.domain.dto.FHData;

import java.util.List;

/**
 * Evening issue callbacks; they use the same method names as the other issue observers.
 */
public interface MagazineEveningObserver {

    /***
     * 获取 晚刊 数据成功
     */
    void onFetchFHSuccess(List<FHData> result,boolean isLoadMore,boolean hasMore);

    /***
     * 获取 晚刊 数据失败
     * @param msg
     */
    void onFetchFHFailed(String msg);
}
