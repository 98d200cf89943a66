/*
 * Grid manager implementing ILayoutManager, so UIRecyclerLayout can hand it the adapter and read
 * the last visible position. Its span lookup asks the adapter which positions are footer or
 * section header rows.
 */
package com.valleno.baseplatform.coreui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldevio.uibox.widget.BaseRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * UIRecyclerLayout 使用的网格布局管理器，加载更多的行和分组标题占满一整行
 */
public class UIGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    private BaseRecyclerAdapter mAdapter;

    private BaseRecyclerView mRecyclerView;

    public UIGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Footer and section header take every span, e.g. with spanCount 3 they fill a row
                // while ordinary items take one column. Before an adapter is set, every item takes
                // one.
                if (mAdapter != null && (mAdapter.isLoadMoreFooter(position) || mAdapter.isSectionHeader(position))) {
                    return getSpanCount();
                }
                return 1;
            }
        });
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
        // Returns itself, the object UIRecyclerLayout installs on the RecyclerView.
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Gives UIRecyclerLayout the position it compares with the item count to decide on
        // load-more.
        return findLastVisibleItemPosition();
    }
}
