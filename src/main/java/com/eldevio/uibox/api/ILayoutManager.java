/*
 * Ties a layout manager to the list and BoxAdapter it serves, and reports the last visible adapter
 * position.
 */
package com.eldevio.uibox.api;

import android.support.v7.widget.RecyclerView;

import com.eldevio.uibox.adapter.BoxAdapter;

/**
 * 把 RecyclerView.LayoutManager 和它所在的列表、adapter 放在一起
 */
public interface ILayoutManager {

    void setAdapter(BoxAdapter adapter);

    void setRecyclerView(RecyclerView recyclerView);

    RecyclerView.LayoutManager getLayoutManager();

    int findLastVisiblePosition();
}
