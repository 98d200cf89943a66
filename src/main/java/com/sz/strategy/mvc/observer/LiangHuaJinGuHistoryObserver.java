/*
 * Callbacks for a paged LiangHuaJinGu history fetch: rows, a map from Integer keys to title
 * strings, and hasNext and loadMore flags, or an error message.
 */
package com.sz.strategy.mvc.observer;

import java.util.HashMap;
import java.util.List;

/**
 * 量化金股历史数据
 */
public interface LiangHuaJinGuHistoryObserver {
    void onFetchLhjgHistorySuccess(List<Object> result, HashMap<Integer, String> titles, boolean hasNext, boolean loadMore);
    void onFetchLhjgHistoryFailed(String errorMsg);
}
