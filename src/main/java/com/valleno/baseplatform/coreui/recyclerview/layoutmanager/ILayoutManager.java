/*
 * Contract for a wrapper around a RecyclerView layout manager: it is given the adapter and
 * recycler view, and answers view and last-visible-position lookups by position.
 */
package com.valleno.baseplatform.coreui.recyclerview.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldevio.uibox.widget.BaseRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;

public interface ILayoutManager {

    void setAdapter(BaseRecyclerAdapter adapter);

    void setRecyclerView(BaseRecyclerView recyclerView);

    public RecyclerView.LayoutManager getLayoutManager();

    public android.view.View findViewByPosition(int position);

    public int findLastVisiblePosition();
}
