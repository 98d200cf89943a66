/*
 * Supplies six ready-made StatusProvider subclasses, one per page state, that differ only in which
 * layout resource getStatusView inflates. Each constructor hands its arguments unchanged to
 * StatusProvider, which decides when getStatusView is called and where the returned view is
 * placed. The server-error, logic-fail and local-error variants all inflate the same
 * loading-failed layout, so they look alike unless the creation callback alters the new view.
 */
package com.valleno.baseplatform.coreui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;

/**
 * 默认的几种状态视图
 */
public class DefaultStatusProvider {

    /**
     * Inflating with a null root returns an unattached view whose root layout attributes get no
     * parent-generated params; StatusProvider later adds it using the content view's layout params
     * instead.
     */
    private static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static class DefaultLoadingStatusView extends StatusProvider {
        public DefaultLoadingStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            // Each call inflates a fresh view from the context given to the constructor;
            // StatusProvider keeps the first result and does not call this again while it holds
            // that view.
            return inflate(mContext, R.layout.status_loading_layout);
        }
    }

    public static class DefaultEmptyStatusView extends StatusProvider {
        public DefaultEmptyStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            // The empty-data state is the only one that uses the no-data layout.
            return inflate(mContext, R.layout.status_nodata_layout);
        }
    }

    public static class DefaultServerErrorStatusView extends StatusProvider {
        public DefaultServerErrorStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            // Shares the loading-failed layout with the logic-fail and local-error views.
            return inflate(mContext, R.layout.status_loading_failed_layout);
        }
    }

    public static class DefaultLogicFailStatusView extends StatusProvider {
        public DefaultLogicFailStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            return inflate(mContext, R.layout.status_loading_failed_layout);
        }
    }

    public static class DefaultNetOffStatusView extends StatusProvider {
        public DefaultNetOffStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            // The net-off state is the only one that uses the no-network layout.
            return inflate(mContext, R.layout.status_no_network_layout);
        }
    }

    public static class DefaultLocalErrorStatusView extends StatusProvider {
        public DefaultLocalErrorStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        public View getStatusView() {
            return inflate(mContext, R.layout.status_loading_failed_layout);
        }
    }
}
