/*
 * Combines SwipeRefreshLayout with a BaseRecyclerView it creates itself and tracks one state:
 * idle, refreshing or loading more. A pull or setRefreshing() enters refresh and calls onRefresh.
 * While idle with load-more on, a scroll that shows the last item enters load-more: it shows the
 * adapter's footer, disables the pull and calls onLoadMore. Callers end either phase with
 * onRefreshComplete, which undoes the matching UI and returns to idle. The adapter and
 * ILayoutManager are passed to each other, so the order of setting them does not matter.
 */
package com.valleno.baseplatform.coreui.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.eldevio.uibox.widget.BaseRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.ILayoutManager;

/**
 * 下拉刷新 + 滚到底部加载更多的列表，数据由 BaseRecyclerAdapter 提供。
 * 刷新或加载更多结束后调用 onRefreshComplete 回到空闲状态。
 */
public class UIRecyclerLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private static final int STATE_IDLE = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_LOAD_MORE = 3;

    private BaseRecyclerView mRecyclerView;
    private BaseRecyclerAdapter mAdapter;
    private ILayoutManager mLayoutManager;
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;

    private int mCurrentState = STATE_IDLE;
    private boolean isLoadMoreEnabled = false;
    /**
     * Lets onRefreshComplete re-enable the pull after load-more only when pull-to-refresh is
     * wanted.
     */
    private boolean isPullToRefreshEnabled = true;

    public UIRecyclerLayout(Context context) {
        this(context, null);
    }

    public UIRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new BaseRecyclerView(context);
        mRecyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRecyclerView);
        setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, but the STATE_IDLE check means load-more starts
                // once until onRefreshComplete resets the state.
                if (mCurrentState == STATE_IDLE && isLoadMoreEnabled && mAdapter != null && checkIfNeedLoadMore()) {
                    mCurrentState = STATE_LOAD_MORE;
                    mAdapter.onLoadMoreStateChanged(true);
                    // 加载更多时不能下拉刷新
                    setEnabled(false);
                    if (mOnRefreshLoadMoreListener != null) {
                        mOnRefreshLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    private boolean checkIfNeedLoadMore() {
        if (mLayoutManager == null) {
            return false;
        }
        int lastVisibleItemPosition = mLayoutManager.findLastVisiblePosition();
        int totalCount = mLayoutManager.getLayoutManager().getItemCount();
        // E.g. 20 items with last visible position 19 triggers. An empty list never does, even
        // though 0 - 1 equals the -1 returned when nothing is visible.
        return totalCount > 0 && totalCount - 1 == lastVisibleItemPosition;
    }

    @Override
    public void onRefresh() {
        // Reached by both user pulls and setRefreshing(). Setting the state first lets
        // onRefreshComplete know to hide the spinner.
        mCurrentState = STATE_REFRESH;
        if (mOnRefreshLoadMoreListener != null) {
            mOnRefreshLoadMoreListener.onRefresh();
        }
    }

    /**
     * 代码触发刷新：显示刷新圈并回调 onRefresh
     */
    public void setRefreshing() {
        // Posted to the view's queue, so it can be called before layout. setRefreshing(true) alone
        // does not notify the listener, hence the explicit onRefresh().
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 刷新或加载更多完成，回到空闲状态
     */
    public void onRefreshComplete() {
        switch (mCurrentState) {
            case STATE_REFRESH:
                setRefreshing(false);
                break;
            case STATE_LOAD_MORE:
                // Load-more only starts with mAdapter non-null, and this call needs it still set.
                mAdapter.onLoadMoreStateChanged(false);
                if (isPullToRefreshEnabled) {
                    setEnabled(true);
                }
                break;
            default:
                // Completing while idle just hides the spinner.
                setRefreshing(false);
                break;
        }
        mCurrentState = STATE_IDLE;
    }

    public UIRecyclerLayout setAdapter(BaseRecyclerAdapter adapter) {
        // Whichever of setAdapter and setLayoutManager comes second passes the adapter across.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (mLayoutManager != null) {
            mLayoutManager.setAdapter(adapter);
        }
        return this;
    }

    public UIRecyclerLayout setLayoutManager(ILayoutManager manager) {
        // manager must be non-null. mAdapter may still be null here, and a later setAdapter passes
        // it on.
        mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
        mLayoutManager.setAdapter(mAdapter);
        mLayoutManager.setRecyclerView(mRecyclerView);
        return this;
    }

    public UIRecyclerLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
        return this;
    }

    public UIRecyclerLayout enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
        return this;
    }

    public UIRecyclerLayout enablePullToRefresh(boolean enable) {
        isPullToRefreshEnabled = enable;
        // Also turns the pull gesture off at once.
        setEnabled(enable);
        return this;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public UIRecyclerLayout setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Adds rather than replaces, so the internal load-more listener keeps working.
        mRecyclerView.addOnScrollListener(onScrollListener);
        return this;
    }

    public UIRecyclerLayout addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
        return this;
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // SwipeRefreshLayout's constructor calls this before mRecyclerView is assigned, hence the
        // null check.
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(enabled);
        }
    }
}
