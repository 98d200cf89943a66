/*
 * Provides a pull-to-refresh container around a RecyclerView, wired to a BoxAdapter and a
 * replaceable ILayoutManager, and runs a small state machine of idle, refreshing and loading more.
 * A pull gesture enters onRefresh, and a scroll that reaches the last item while idle starts
 * load-more and turns off pulling so the two cannot overlap. After either callback the caller must
 * call onRefreshComplete to return to idle, and until then no further load-more starts. Scroll
 * deltas are also summed to report a 0 to 255 alpha to an optional listener.
 */
package com.eldevio.uibox.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.eldevio.uibox.R;
import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.ILayoutManager;
import com.eldevio.uibox.api.OnLoadMoreListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.api.ScrollAlphaChangeListener;
import com.eldevio.uibox.layoutmanager.UILinearLayoutManager;

/**
 * 轻松实现功能的recyclerview
 */

public class UIBox extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private BoxAdapter mBoxAdapter;
    private BaseRecyclerView mRecyclerView;
    /**
     * Holds one of the State constants. Load-more starts only in IDLE, and onRefreshComplete
     * always resets the state to IDLE.
     */
    private int mCurrentState = State.IDLE;

    private static final String TAG = "UIBox";

    //需不需要加载更多
    private boolean isLoadMoreEnabled = false;
    //是否可以下拉刷新
    private boolean isPullToRefreshEnabled = true;
    //刷新和加载更多监听
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;
    /**
     * Written fully qualified because this class also implements
     * SwipeRefreshLayout.OnRefreshListener, which has the same simple name.
     */
    private com.eldevio.uibox.api.OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private ILayoutManager mLayoutManager;
    private ScrollAlphaChangeListener mScrollAlphaChangeListener;
    //滚动距离
    private int scrollDyCounter = 0;

    public ILayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public BoxAdapter getBoxAdapter() {
        return mBoxAdapter;
    }

    public UIBox(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initView creates mRecyclerView and the default manager, which initEvents and
     * initAdapter use, and defaultConfig needs mBoxAdapter to exist.
     */
    public UIBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvents();
        initAdapter();
        defaultConfig();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // SwipeRefreshLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_box_layout, this);
        mRecyclerView = (BaseRecyclerView) rootView.findViewById(R.id.box_recycler_view);
        setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Default linear manager, which setLayoutManager can replace later.
        mLayoutManager = new UILinearLayoutManager(mContext);

    }

    private void initEvents() {
        setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                processScrollChangeListener(dy);

                // Fires only when idle, so scroll events during a refresh or a running load-more
                // start nothing.
                if (mCurrentState == State.IDLE && isLoadMoreEnabled) {
                    boolean needLoadMore = checkIfNeedLoadMore();
                    if (needLoadMore) {
                        // The state is set before the callback runs, so a listener that calls
                        // onRefreshComplete synchronously still ends in IDLE. setEnabled(false)
                        // blocks pull-to-refresh while loading.
                        setState(State.LOAD_MORE);
                        mBoxAdapter.onLoadMoreStateChanged(true);
                        setEnabled(false);
                        // The combined listener takes priority, and the separate load-more
                        // listener is used only when no combined one is set.
                        if (mOnRefreshLoadMoreListener != null) {
                            mOnRefreshLoadMoreListener.onLoadMore();
                        } else if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }


    //处理滚动距离变化的监听
    private void processScrollChangeListener(int dy) {

        if (mScrollAlphaChangeListener != null) {
            int mLimit = mScrollAlphaChangeListener.setLimitHeight();
            // For example, with a limit of 300, a sum of 150 gives 0.5 and then alpha 127, -10
            // gives 0, and 400 gives 255. The limit is read again on every scroll event. With a
            // limit of 0, any positive sum goes to the else branch, so no division by zero
            // happens.
            scrollDyCounter += dy;
            if (scrollDyCounter <= 0) {
                //代表透明
                mScrollAlphaChangeListener.onAlphaChange(0);
            } else if (scrollDyCounter <= mLimit && scrollDyCounter > 0) {
                float alpha = scrollDyCounter / (float) mLimit;
                float a = alpha * 255f;
                mScrollAlphaChangeListener.onAlphaChange((int) a);
            } else {
                mScrollAlphaChangeListener.onAlphaChange(255);
            }
        }
    }

    private void initAdapter() {
        mBoxAdapter = new BoxAdapter<>();
        mRecyclerView.setAdapter(mBoxAdapter);
        // setLayoutManager repeats this hookup for every manager that replaces this one.
        mLayoutManager.setAdapter(mBoxAdapter);
    }

    private void defaultConfig() {
        setLayoutManager(mLayoutManager);
        enableLoadMore(true);
        enablePullToRefresh(true);
    }

    /**
     * True only when the last visible position is the final adapter position. For example, with 20
     * items and position 19 visible it returns true.
     */
    private boolean checkIfNeedLoadMore() {
        int lastVisibleItemPosition = mLayoutManager.findLastVisiblePosition();
        int totalCount = mLayoutManager.getLayoutManager().getItemCount();
        return (totalCount - 1 == lastVisibleItemPosition);
    }

    @Override
    public void onRefresh() {
        // The state stays REFRESH until the caller calls onRefreshComplete.
        setState(State.REFRESH);
        if (mOnRefreshLoadMoreListener != null) {
            mOnRefreshLoadMoreListener.onRefresh();
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Posted so that it runs after layout. setRefreshing(true) only shows the spinner and does not
     * call the listener, so onRefresh is called directly here.
     */
    public void setRefreshing() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    public UIBox setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        this.mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
        return this;
    }

    public void setOnRefreshListener(com.eldevio.uibox.api.OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public boolean isScrollToBottom() {
        return checkIfNeedLoadMore();
    }

    /**
     * Ends whichever operation is running. After a load-more, pulling is turned back on only if
     * pull-to-refresh is enabled. Called while idle, it only sets IDLE again.
     */
    public void onRefreshComplete() {
        switch (mCurrentState) {
            case State.REFRESH:
                setRefreshing(false);

                break;
            case State.LOAD_MORE:
                mBoxAdapter.onLoadMoreStateChanged(false);
                if (isPullToRefreshEnabled) {
                    setEnabled(true);
                }
                break;
            default:
                break;
        }
        setState(State.IDLE);
    }

    public UIBox setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
        return this;
    }

    /**
     * The flag is read on the next scroll event, so a load-more already running is not stopped.
     */
    public UIBox enableLoadMore(boolean enable) {
        this.isLoadMoreEnabled = enable;
        return this;
    }

    public UIBox enablePullToRefresh(boolean enable) {
        this.isPullToRefreshEnabled = enable;
        // Also sets the SwipeRefreshLayout gesture on or off right away, and onRefreshComplete
        // keeps it off when this flag is false.
        setEnabled(enable);
        return this;
    }

    /**
     * The RecyclerView first gets the wrapped native manager, and then the wrapper gets the shared
     * adapter and the view it needs for position lookups.
     */
    public UIBox setLayoutManager(ILayoutManager manager) {
        mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
        mLayoutManager.setAdapter(mBoxAdapter);
        mLayoutManager.setRecyclerView(mRecyclerView);
        return this;
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public UIBox addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
        return this;
    }

    public UIBox setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
        return this;
    }

    public UIBox setSelection(final int position) {
        mRecyclerView.scrollToPosition(position);
        return this;
    }

    public UIBox smoothScrollToBottom() {
        // The target is the last adapter position, worked out from the current item count.
        mRecyclerView.smoothScrollToPosition(mBoxAdapter.getItemCount() - 1);
        return this;
    }

    public UIBox smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
        return this;
    }

    public UIBox setScrollAlphaChangeListener(ScrollAlphaChangeListener mScrollAlphaChangeListener) {
        this.mScrollAlphaChangeListener = mScrollAlphaChangeListener;
        return this;
    }

    /**
     * Every state change is logged at error level under TAG.
     */
    private void setState(int newState) {
        mCurrentState = newState;
        Log.e(TAG, "---------当前状态：----------" + mCurrentState);
    }

    /**
     * Plain int constants for mCurrentState, with IDLE as the start value.
     */
    private static class State {
        public static final int IDLE = 1;
        public static final int REFRESH = 2;
        public static final int LOAD_MORE = 3;
    }

}
