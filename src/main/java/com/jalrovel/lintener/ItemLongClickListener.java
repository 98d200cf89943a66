/*
 * Callback interface that receives the int position of a long-pressed item.
 */
package com.jalrovel.lintener;

/**
 * 分组的条目长按监听事件
 */

public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
