/*
 * Linear manager implementing ILayoutManager, so UIRecyclerLayout can pass it the adapter and
 * RecyclerView and ask for the last visible position.
 */
package com.valleno.baseplatform.coreui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldevio.uibox.widget.BaseRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * UIRecyclerLayout 使用的线性布局管理器，也可以直接设给普通的 RecyclerView
 */
public class UILinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    private BaseRecyclerAdapter mAdapter;

    private BaseRecyclerView mRecyclerView;

    public UILinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * orientation and reverseLayout go straight to LinearLayoutManager.
     */
    public UILinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setRecyclerView(BaseRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns -1 when nothing is visible, which never matches a non-empty count in the
        // load-more check.
        return findLastVisibleItemPosition();
    }
}
