/*
 * Hosts a UIBox list inside the base fragment's state layout and switches that layout between
 * loading, content, empty and error views as refreshes finish. initView puts the box into
 * mStateLayout with the toolbar hidden and starts in the loading state. initAdapter reads the
 * box's adapter, so it needs initView to have run first. Subclasses call one of the completion
 * methods when a load ends, and the item count of the recycler's adapter picks the view. A reload
 * click goes back through the loading view and starts a refresh.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.R;

/**
 * description:  封装 UIBox 对象
 */
public class BoxFragment extends BaseAppFragment {

    protected UIBox mUIBox;
    protected BoxAdapter mBoxAdapter;
    protected int mPageSize = 20;   //分页的大小
    protected int mCurPage;         //当期页


    @Override
    public int getContentViewLayoutId() {
        return R.layout.title_status_layout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        //根布局是状态的布局
        mUIToolBar = (UItoolBar) rootView.findViewById(R.id.status_toolbar);
        mUIToolBar.setVisibility(View.GONE);
        // Inflated with mStateLayout as parent but not attached, so setContentView on the next
        // line does the attaching.
        mUIBox = (UIBox) inflater.inflate(R.layout.fragment_box, mStateLayout, false);
        mStateLayout.setContentView(mUIBox);
        initPageState();
    }

    /**
     * 可以进行定制加载布局
     */
    protected void initPageState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }



    /**
     * 获取 adapter 对象
     */
    public void initAdapter() {
        super.initAdapter();
        // mUIBox is only set in initView, so this throws if it runs before initView.
        mBoxAdapter = mUIBox.getBoxAdapter();
    }


    /**
     * loading 网络失败回调
     * 如果页面逻辑可以子类调用相应的模块其中的功能
     *
     * @return
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached from the state layout's error view; it shows loading again and
                // re-triggers the box refresh.
                clickToRefresh();
            }
        };
    }


    /**
     * 完成一次刷新
     */
    protected void onRefreshComplete() {
        // The item count is checked 300 ms later on the view's thread, so items posted to the
        // adapter before then are counted.
        mUIBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list is treated as a failure here, and smartIdentifyError picks the
                // error view; any items show the content.
                if (mUIBox.getRecyclerView().getAdapter().getItemCount() ==0) {
                    smartIdentifyError();
                } else {
                    showContentView();
                }
                // The box's refresh indicator is ended in both branches.
                mUIBox.onRefreshComplete();
            }
        }, 300);
    }

    protected void onRefreshComplete(final String errorMsg) {
        mUIBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUIBox.getRecyclerView().getAdapter().getItemCount() ==0) {
                    // Only the exact text "没有数据" on an empty list gives the empty view; any other
                    // message, null included, goes to smartIdentifyError.
                    if (TextUtils.equals(errorMsg, "没有数据")) {
                        showEmptyView();
                    }else {
                        smartIdentifyError();
                    }
                }else {
                    // With items already shown, the content stays and the error becomes a toast:
                    // the two known exception strings map to their friendlier resource texts, and
                    // any other message is shown as it is.
                    showContentView();
                    if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_timeout_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.network_connection_timeout));
                    }else if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_failed_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.network_connection_failed));
                    }else {
                        ToastUtils.showShortToast(mContext,errorMsg);
                    }
                }
                mUIBox.onRefreshComplete();
            }
        },300);
    }


    /**
     * 完成一次刷新
     * 内部首先判断UIRecyclerView内部数据是否为空如果为空则显示为空的页面
     * 如果有数据则显示正常页面
     */
    protected void onUIRecyclerRefreshComplete() {
        // Unlike onRefreshComplete, this runs at once and treats an empty list as the empty page
        // rather than an error.
        if (mUIBox.getRecyclerView().getAdapter().getItemCount() ==0) {
            showEmptyView();
        }else {
            showContentView();
        }
        mUIBox.onRefreshComplete();
    }


    /**
     * 点击加载数据
     */
    protected void clickToRefresh() {
        // The loading view is shown first so the state layout covers the list while the box
        // refreshes.
        showLoadingView();
        mUIBox.setRefreshing();
    }
}
