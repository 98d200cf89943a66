/*
 * A LinearLayoutManager that also fulfils ILayoutManager. It hands itself back as the RecyclerView
 * layout manager, keeps the adapter and RecyclerView given to it, and answers
 * findLastVisiblePosition from LinearLayoutManager's own lookup.
 */
package com.eldevio.uibox.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.ILayoutManager;

/**
 * UIBox 使用的线性布局管理器
 */
public class UILinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    private BoxAdapter mAdapter;

    private RecyclerView mRecyclerView;

    public UILinearLayoutManager(Context context) {
        super(context);
    }

    public UILinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void setAdapter(BoxAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The same instance plays both roles, so this object can be set on the RecyclerView
        // directly.
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns RecyclerView.NO_POSITION when no child is laid out. A partly visible item counts
        // as visible.
        return findLastVisibleItemPosition();
    }
}
