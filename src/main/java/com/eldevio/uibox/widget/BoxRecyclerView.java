/*
 * Adds pull-to-refresh and load-more on top of the slop handling, driven by a state that is IDLE,
 * REFRESH or LOAD_MORE. onTouchEvent feeds vertical drags at the top of the list to an
 * ArrowRefreshHeader; when the header accepts the release, it switches to REFRESH and calls the
 * listener. onScrolled switches to LOAD_MORE when the last item becomes visible. The private
 * wrapper adapter shows one extra row, a header at position 0 or a footer at the end, only while
 * the state calls for it, and shifts positions for the wrapped BoxAdapter. onRefreshComplete
 * returns to IDLE and removes that row.
 */
package com.eldevio.uibox.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.api.ILayoutManager;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.header.ArrowRefreshHeader;
import com.eldevio.uibox.header.LoadingMoreFooter;

/**
 * @summary RecyclerView 扩展
 * <p/>
 * 描述：
 * 1.各种滑动漂移解决
 * 2.下拉刷新展示处理
 */
public class BoxRecyclerView extends BaseRecyclerView {

    /**
     * Finger travel is divided by this before it reaches the header, so a 30 px pull moves the
     * header by 10 px.
     */
    private static final float DRAG_RATE = 3f;

    public static class State {
        public static final int IDLE = 1;
        public static final int REFRESH = 2;
        public static final int LOAD_MORE = 3;
    }

    /**
     * Decides whether the wrapper shows a header row, a footer row or neither; it never shows
     * both.
     */
    private int mCurrentState = State.IDLE;

    /**
     * Supplies the RecyclerView layout manager and the last visible position for the load-more
     * check.
     */
    private ILayoutManager mLayoutManager;

    // 刷新，加载更多监听器
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;

    // 头尾视图
    protected final int VIEW_TYPE_REFRESH_HEADER = 240;
    /**
     * Fixed view types for the wrapper's own rows, so the wrapped adapter's view types must avoid
     * 240 and 241.
     */
    protected final int VIEW_TYPE_LOAD_MORE_FOOTER = 241;

    // 设置属性
    private boolean isLoadMoreEnabled = false;
    /**
     * By default load-more is off and pull-to-refresh is on.
     */
    private boolean isPullToRefreshEnabled = true;

    // 当前是否是材料刷新头
    private boolean isMaterialHeader;
    // AppBar的滚动状态
    private AppBarStateChangeListener.State mAppbarState;
    // 刷新头
    private ArrowRefreshHeader mRefreshHeaderView;
    // 加载更多尾
    private LoadingMoreFooter mLoadMoreFooterView;

    /**
     * Last raw Y of the touch. -1 means none is recorded, so the next event sets it before any
     * delta is taken.
     */
    private float mLastY = -1;
    /**
     * Created by setBoxAdapter.
     */
    private BoxWrapperAdapter mBoxWrapperAdapter;

    public BoxRecyclerView(Context context) {
        this(context, null);
    }

    public BoxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Starts as EXPANDED, the only AppBar state in which pull-to-refresh reacts.
        mAppbarState = AppBarStateChangeListener.State.EXPANDED;

        mRefreshHeaderView = new ArrowRefreshHeader(context);
        mRefreshHeaderView.setBackgroundColor(Color.parseColor("#e0e0e0"));
        mRefreshHeaderView.setProgressStyle(16);
        mLoadMoreFooterView = new LoadingMoreFooter(context);
        mLoadMoreFooterView.setProgressStyle(22);
        mLoadMoreFooterView.setBackgroundColor(Color.parseColor("#dedede"));
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
    }

    /**
     * Wraps the BoxAdapter instead of setting it directly, so header and footer rows can be added
     * around its items.
     */
    public void setBoxAdapter(BoxAdapter boxAdapter) {
        mBoxWrapperAdapter = new BoxWrapperAdapter(boxAdapter);
        setAdapter(mBoxWrapperAdapter);
    }

    /**
     * While true, the drag-to-refresh path in onTouchEvent is skipped and the arrow header row is
     * never counted.
     */
    public void setIsMaterialHeader(boolean isMaterialHeader) {
        this.isMaterialHeader = isMaterialHeader;
    }

    public void onRefreshComplete() {
        // The old state is read first so the matching row can be removed: the header at 0 for
        // REFRESH, or the footer at the end for LOAD_MORE.
        int previousState = mCurrentState;
        // The state becomes IDLE before the removal is notified, so getItemCount already excludes
        // the extra row.
        setState(State.IDLE);
        mRefreshHeaderView.refreshComplete();
        if (previousState == State.REFRESH && !isMaterialHeader) {
            onRefreshStateChanged(false);
        } else if (previousState == State.LOAD_MORE) {
            onLoadMoreStateChanged(false);
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.isLoadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 设置是否允许下拉刷新
     *
     * @param pullToRefreshEnabled
     */
    public void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
        this.isPullToRefreshEnabled = pullToRefreshEnabled;
    }

    /**
     * Call this before scrolling begins, since the load-more check in onScrolled reads
     * mLayoutManager.
     */
    public void setBoxLayoutManager(ILayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        setLayoutManager(mLayoutManager.getLayoutManager());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the material header, touch handling is left entirely to the superclass.
        if (!isMaterialHeader) {
            // The first event after a reset seeds mLastY, so its delta is zero.
            if (mLastY == -1) {
                mLastY = ev.getRawY();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is in raw screen pixels since the previous event, and positive
                    // when the finger moves down.
                    final float deltaY = ev.getRawY() - mLastY;
                    mLastY = ev.getRawY();
                    if (isOnTop() && isPullToRefreshEnabled && mAppbarState == AppBarStateChangeListener.State.EXPANDED) {
                        mRefreshHeaderView.onMove(deltaY / DRAG_RATE);
                        // While the header is visible and its state is below 2, this returns false
                        // without calling super, so the list itself does not scroll during the
                        // pull.
                        if (mRefreshHeaderView.getVisibleHeight() > 0 && mRefreshHeaderView.getState() < 2) {
                            return false;
                        }
                    }
                    break;
                default:
                    // Any action other than down or move, such as up or cancel, ends the gesture.
                    mLastY = -1; // reset
                    if (isOnTop() && isPullToRefreshEnabled && mAppbarState == AppBarStateChangeListener.State.EXPANDED) {
                        // The header decides whether the release counts as a refresh. The listener
                        // is only called from IDLE, so a pull during load-more starts nothing.
                        if (mRefreshHeaderView.releaseAction()) {
                            if (mOnRefreshLoadMoreListener != null && mCurrentState == State.IDLE) {
                                setState(State.REFRESH);
                                mOnRefreshLoadMoreListener.onRefresh();
                                // The state is already REFRESH, so the wrapper's count includes
                                // the header row announced at position 0.
                                onRefreshStateChanged(true);
                            }
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True when the list cannot scroll further up (direction -1), that is, when it is at its top.
     */
    private boolean isOnTop() {
        if (ViewCompat.canScrollVertically(this, -1)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only checked while IDLE, so scrolling during a load does not call onLoadMore again.
        if (mCurrentState == State.IDLE && isLoadMoreEnabled) {
            if (checkIfNeedLoadMore()) {
                // Set before notifying, so getItemCount already counts the footer when its
                // insertion is announced.
                setState(State.LOAD_MORE);
                if (mLoadMoreFooterView instanceof LoadingMoreFooter) {
                    mLoadMoreFooterView.setState(0);
                }

                // 显示加载更多的Footer
                onLoadMoreStateChanged(true);
                // With load-more enabled, a listener must have been set, because it is called here
                // without a null check.
                mOnRefreshLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Relies on the state already having changed. Example with 10 data items: on insert the count
     * is 11 and the footer sits at 10. On removal the state is IDLE, so the count is 10, which is
     * the old footer position.
     */
    public void onLoadMoreStateChanged(boolean isLoadMore) {
        if (isLoadMore) {
            mBoxWrapperAdapter.notifyItemInserted(mBoxWrapperAdapter.getItemCount() - 1);
        } else {
            mBoxWrapperAdapter.notifyItemRemoved(mBoxWrapperAdapter.getItemCount());
        }
    }

    /**
     * The refresh header always occupies position 0.
     */
    public void onRefreshStateChanged(boolean isRefresh) {
        if (isRefresh) {
            mBoxWrapperAdapter.notifyItemInserted(0);
        } else {
            mBoxWrapperAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * True when the last visible position is the layout manager's last item, for example 20 items
     * with 19 visible last. It is only called while IDLE, so that count has no extra row.
     */
    private boolean checkIfNeedLoadMore() {
        int lastVisibleItemPosition = mLayoutManager.findLastVisiblePosition();

        int totalItemCounts = mLayoutManager.getLayoutManager().getItemCount();

        if ((totalItemCounts - 1) == lastVisibleItemPosition) {
            return true;
        }
        return false;
    }

    private class BoxWrapperAdapter extends RecyclerView.Adapter<BoxViewHolder> {

        private BoxAdapter mBoxAdapter;

        public BoxWrapperAdapter(BoxAdapter boxAdapter) {
            mBoxAdapter = boxAdapter;
            // What the caller notifies on the wrapped adapter reaches the list as a full change,
            // since a header or footer row shifts the wrapper's rows from the wrapped ones.
            mBoxAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }

        @Override
        public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BoxViewHolder boxViewHolder;
            switch (viewType) {
                case VIEW_TYPE_REFRESH_HEADER:
                    boxViewHolder = new BoxViewHolder(mRefreshHeaderView);
                    break;
                case VIEW_TYPE_LOAD_MORE_FOOTER:
                    boxViewHolder = new BoxViewHolder(mLoadMoreFooterView);
                    break;
                default:
                    boxViewHolder = mBoxAdapter.onCreateViewHolder(parent, viewType);
            }
            return boxViewHolder;
        }

        @Override
        public void onBindViewHolder(BoxViewHolder holder, int position) {
            // In a staggered grid, the footer spans all columns so it sits alone below the items.
            if (mCurrentState == State.LOAD_MORE && position == getItemCount() - 1) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
            }

            // IDLE has no extra row, so positions map one to one.
            if (mCurrentState == State.IDLE) {
                mBoxAdapter.onBindViewHolder(holder, position);
                return;
            }

            // In REFRESH, data rows are shifted down by the header at 0, and the header itself
            // binds nothing.
            if (mCurrentState == State.REFRESH && position != 0) {
                mBoxAdapter.onBindViewHolder(holder, position - 1);
                return;
            }

            // In LOAD_MORE, the footer is the last row and binds nothing; data positions are
            // unchanged.
            if (mCurrentState == State.LOAD_MORE && position != getItemCount() - 1) {
                mBoxAdapter.onBindViewHolder(holder, position);
                return;
            }
        }

        @Override
        public int getItemCount() {
            // A header row is only counted for the arrow header; with the material header, REFRESH
            // adds no row.
            if (!isMaterialHeader && mCurrentState == State.REFRESH && mRefreshHeaderView != null) {
                return mBoxAdapter.getItemCount() + 1;
            } else if (mCurrentState == State.LOAD_MORE && mLoadMoreFooterView != null) {
                return mBoxAdapter.getItemCount() + 1;
            }
            return mBoxAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Each check applies only in its own state, so a position is a header or a footer,
            // never both.
            if (isFooter(position)) {
                return VIEW_TYPE_LOAD_MORE_FOOTER;
            }

            if (isRefreshHeader(position)) {
                return VIEW_TYPE_REFRESH_HEADER;
            }

            // 刷新头占用了第一个位置，数据的position需要减1
            if (mCurrentState == State.REFRESH) {
                return mBoxAdapter.getItemViewType(position - 1);
            }

            return mBoxAdapter.getItemViewType(position);
        }

        private boolean isFooter(int position) {
            return mCurrentState == State.LOAD_MORE && position == getItemCount() - 1;
        }


        private boolean isRefreshHeader(int position) {
            return mCurrentState == State.REFRESH && position == 0;
        }

    }


    /**
     * Only assigns and logs. Callers must notify the wrapper adapter after this call, because its
     * count depends on the new state.
     */
    public void setState(int state) {
        mCurrentState = state;
        Log.e("UIBoxDebug", "---------当前状态：----------" + mCurrentState);
    }

}
