/*
 * Turns each raw AppBarLayout scroll offset into one of three states. It calls onStateChanged only
 * when that state differs from the last one reported, so subclasses see transitions and not every
 * scroll step.
 */
package com.valleno.common.nniu.coreui.appbarlayout.listener;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开、折叠状态变化监听（状态改变时才回调）
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /** 完全展开 */
        EXPANDED,
        /** 完全折叠 */
        FOLDING,
        /** 展开与折叠之间 */
        UNFOLDING
    }

    /**
     * Starts as null, so the first offset received always produces a callback.
     */
    private State mCurrentState;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.FOLDING;
        } else {
            state = State.UNFOLDING;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
