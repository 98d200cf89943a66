/*
 * Callbacks for a paged LiangHuaJinGu list fetch: LiangHuaJinGuData items with hasNext and
 * loadMore flags, or an error message.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.LiangHuaJinGuData;

import java.util.List;

public interface LiangHuaJinGuObserver {
    void onFetchLiangHuaJinGuSuccess(List<LiangHuaJinGuData> list, boolean hasNext, boolean loadMore);
    void onFetchLiangHuaJinGuFailed(String errorMsg);
}
