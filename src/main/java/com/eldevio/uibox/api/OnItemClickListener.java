/*
 * Receives a row click with the clicked view, position and item.
 */
package com.eldevio.uibox.api;

import android.view.View;

/**
 * 列表项点击，带上被点击位置的数据
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position, Object data);
}
