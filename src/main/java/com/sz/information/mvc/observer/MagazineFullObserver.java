package com.sz.information.mvc.observer;

import com.valleno.domain.dto.MagazineBean;

import java.util.List;

/**
 * Callbacks for all magazines; success gives MagazineBean items plus paging flags.
 */
public interface MagazineFullObserver {

    /***
     * 获取 全部杂志 数据成功
     */
    void onFetchFHSuccess(List<MagazineBean> result, boolean isLoadMore, boolean hasMore);

    /***
     * 获取 全部杂志 数据失败
     * @param msg
     */
    void onFetchFHFailed(String msg);
}
