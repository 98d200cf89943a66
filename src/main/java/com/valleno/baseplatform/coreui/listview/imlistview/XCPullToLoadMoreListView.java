/*
 * A SwipeRefreshLayout that wraps one divider-less ListView and turns the pull-down gesture into a
 * load-more callback. The caller fills the list through getListView and must call
 * onRefreshComplete when loading ends to stop the spinner.
 */
package com.valleno.baseplatform.coreui.listview.imlistview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天记录列表：在顶部下拉时加载更早的消息，加载完调用 onRefreshComplete
 */
public class XCPullToLoadMoreListView extends SwipeRefreshLayout {

    private final ListView mListView;

    private OnRefreshListener mOnRefreshListener;

    public XCPullToLoadMoreListView(Context context) {
        this(context, null);
    }

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setDivider(null);
        // The ListView is the layout's only child, which it checks when deciding whether a pull
        // may start.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Wraps the library listener. The public setOnRefreshListener below takes this class's own
        // interface and overloads the library method instead of replacing it.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullDownLoadMore();
                } else {
                    // With no listener set, the spinner is stopped at once instead of running
                    // forever.
                    setRefreshing(false);
                }
            }
        });
    }

    public interface OnRefreshListener {
        void onPullDownLoadMore();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public ListView getListView() {
        return mListView;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
