/*
 * Callbacks for a LiangHuaJinGu detail screen covering two requests: the detail fetch gives
 * display rows plus the detail entity or an error, and an attention request reports its start, a
 * result string or an error.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.LiangHuaJinGuDetailResultEntity;

import java.util.List;

public interface LiangHuaJinGuDetailObserver {
    void onFetchLHJGDetailSuccess(List<Object> result, LiangHuaJinGuDetailResultEntity detail);

    void onFetchLHJGDetailFailed(String errorMsg);

    void onAttentionSuccess(String result);

    void onAttentionStart();

    void onAttentionFailed(String errorMsg);

}
