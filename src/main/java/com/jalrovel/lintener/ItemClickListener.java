/*
 * Callback interface that receives the int position of a clicked item.
 */
package com.jalrovel.lintener;

public interface ItemClickListener {
    void onItemClick(int position);
}
