/*
 * Callback pair: onItemMove takes any number of keys, and cancle takes none.
 */
package com.jalrovel.lintener;

/**
 * 自选股条目拖拽监听事件
 */

public interface ItemMoveListener {
    void onItemMove(Object... key);

    void cancle();
}
