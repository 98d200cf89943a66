/*
 * A FrameLayout that keeps at most one view per state in a five-slot array indexed by the state
 * constants and shows only the slot of the current state. The set*View methods put a view into its
 * slot, detaching it from any other parent first, and give it the visibility the current state
 * implies; setState then flips visibility across every filled slot. It starts in the content
 * state.
 */
package com.valleno.baseplatform.coreui.statuslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 页面状态布局：同一位置在内容、空数据、加载失败、无网络、加载中几种视图之间切换。
 * 状态值：0 内容，1 空数据，2 加载失败，3 无网络，4 加载中。
 */
public class StateLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_NETWORK_ERROR = 3;
    public static final int STATE_LOADING = 4;

    /**
     * Slot index equals the state constant, so the array length is the bound setState checks.
     */
    private final View[] mStateViews = new View[5];

    private int mState = STATE_CONTENT;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StateLayout setContentView(View contentView) {
        return setStateView(STATE_CONTENT, contentView);
    }

    public StateLayout setEmptyView(View emptyView) {
        return setStateView(STATE_EMPTY, emptyView);
    }

    public StateLayout setErrorView(View errorView) {
        return setStateView(STATE_ERROR, errorView);
    }

    public StateLayout setNetworkErrorView(View networkErrorView) {
        return setStateView(STATE_NETWORK_ERROR, networkErrorView);
    }

    public StateLayout setLoadingView(View loadingView) {
        return setStateView(STATE_LOADING, loadingView);
    }

    private StateLayout setStateView(int state, View view) {
        if (mStateViews[state] != null) {
            // Removing the old view of this slot keeps a replacement from leaving both views as
            // children.
            removeView(mStateViews[state]);
        }
        mStateViews[state] = view;
        if (view != null) {
            // A view may have only one parent, and addView fails on a view still attached
            // elsewhere, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Keeps the view's own params when it has them, otherwise fills the layout in both
            // directions.
            addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // A view set for a state other than the current one starts hidden, so adding an error
            // view does not cover the content.
            view.setVisibility(state == mState ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置初始状态
     */
    public StateLayout initWithState(int state) {
        // setState ignores states without a view, so the views must be set before this call for it
        // to have an effect.
        setState(state);
        return this;
    }

    /**
     * 切换到某个状态：只显示该状态的视图；该状态没有视图时保持原样
     */
    public void setState(int state) {
        // Out-of-range states such as 5 or -1, and states whose slot is empty, are ignored,
        // leaving mState and all visibilities unchanged.
        if (state < 0 || state >= mStateViews.length || mStateViews[state] == null) {
            return;
        }
        mState = state;
        for (int i = 0; i < mStateViews.length; i++) {
            if (mStateViews[i] != null) {
                mStateViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
            }
        }
    }

    public int getState() {
        return mState;
    }
}
