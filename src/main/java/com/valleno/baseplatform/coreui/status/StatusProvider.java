/*
 * Holds one page state's name, the content view it covers, and a status view created on first use.
 * The first showStatusView asks the subclass for the view, inserts it into the content view's
 * parent at the content view's position with the same layout params, and reports it to the
 * callback; later calls only swap visibility. hideStatusView reverses the swap.
 */
package com.valleno.baseplatform.coreui.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一种页面状态（加载中、空数据、出错...）的视图。显示时放在内容视图的位置上并隐藏内容视图。
 */
public abstract class StatusProvider {

    protected Context mContext;

    protected String mStatus;

    protected View mContentView;

    protected OnStatusViewCreateCallback mCallback;

    /**
     * Null until the first showStatusView that finds a parent; after that it stays in the parent
     * and is only shown or hidden.
     */
    protected View mStatusView;

    public StatusProvider(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
        mContext = context;
        mStatus = status;
        mContentView = contentView;
        mCallback = callback;
    }

    /**
     * 创建该状态的视图
     */
    public abstract View getStatusView();

    public String getStatus() {
        return mStatus;
    }

    /**
     * 显示状态视图。没有内容视图时无处可放，什么也不做。
     */
    public void showStatusView() {
        if (mContentView == null || !(mContentView.getParent() instanceof ViewGroup)) {
            return;
        }
        if (mStatusView == null) {
            mStatusView = getStatusView();
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            // Inserting at the content view's index puts the status view in the content view's
            // slot, e.g. index 2 pushes the content view to index 3.
            parent.addView(mStatusView, parent.indexOfChild(mContentView), mContentView.getLayoutParams());
            if (mCallback != null) {
                // The callback gets the status name's hashCode, not the name, so mStatus must be
                // non-null here.
                mCallback.onCreate(mStatus.hashCode(), mStatusView);
            }
        }
        mContentView.setVisibility(View.GONE);
        mStatusView.setVisibility(View.VISIBLE);
    }

    public void hideStatusView() {
        if (mStatusView != null) {
            mStatusView.setVisibility(View.GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnStatusViewCreateCallback {
        /**
         * @param status     状态名的 hashCode
         * @param statusView 新建的状态视图
         */
        void onCreate(int status, View statusView);
    }
}
