/*
 * Tracks whether the soft keyboard is open by comparing the window's visible frame with the root
 * view's height on every global layout pass. Listeners are called only when the state changes, not
 * on every layout. The watcher registers itself in the constructor, so updates start with the next
 * layout pass.
 */
package com.valleno.baseplatform.coreui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的打开和关闭：根布局可见区域比根布局高度少了超过 1/4 即认为键盘打开
 */
public class KeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Duplicates are allowed: adding a listener twice calls it twice, and one remove drops one
     * copy.
     */
    private final List<SoftKeyboardStateListener> mListeners = new LinkedList<>();
    private final View mRootView;
    private boolean mIsSoftKeyboardOpened;

    public KeyboardStateWatcher(View rootView) {
        mRootView = rootView;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = mRootView.getRootView().getHeight();
        // The difference counts everything outside the visible frame, not only the keyboard. With
        // a root of 2000 and a visible 1200, the difference is 800, which is over 500, so the
        // keyboard counts as opened with a height of 800.
        int heightDiff = rootHeight - (r.bottom - r.top);
        // A difference of exactly a quarter changes nothing in either direction.
        if (!mIsSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            mIsSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add or remove listeners during the callback.
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < rootHeight / 4) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return mIsSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }
}
