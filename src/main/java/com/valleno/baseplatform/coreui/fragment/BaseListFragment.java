/*
 * List screen template built on the base fragment. It enables the state layout, places a recycler
 * layout inside it starting in the loading state, and gives it a linear layout manager. After a
 * refresh, the onRefreshComplete variants read the adapter's item count to choose content, empty
 * or error, then end the recycler's refresh. Both reload buttons lead to clickToRefresh, which
 * shows loading and is where subclasses restart the request.
 */
package com.valleno.baseplatform.coreui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

/**
 * 当前是基于Recyclerview构建的页面
 */
public class BaseListFragment extends BaseAppFragment {

    /**
     * Its recycler's adapter must be set before any refresh-complete method runs, because each one
     * calls getAdapter().getItemCount().
     */
    protected UIRecyclerLayout mUIRecyclerLayout;

    protected View mDivideLineView;

    @Override
    public int getContentViewLayoutId() {
        // Shared layout that supplies the state_layout the base class looks up.
        return R.layout.common_status_layout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    /**
     * 1.初始化状态机布局
     * 2.初始化当前的页面的recyclerview
     *
     * @param rootView
     */
    @Override
    public void initView(View rootView) {
        // super builds the state layout and assigns inflater, and both are used on the next lines.
        super.initView(rootView);

        // 默认就是基于Recycler的，初始为加载中状态
        View v = inflater.inflate(R.layout.ui_recycler_layout, mStateLayout, false);
        // The list view becomes the state layout's content view and the screen starts in the
        // loading state.
        mStateLayout.setContentView(v).initWithState(StateLayout.STATE_LOADING);

        mUIRecyclerLayout = (UIRecyclerLayout) v.findViewById(R.id.ui_recycler_layout);
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));

        mDivideLineView = v.findViewById(R.id.divide_line_view);

    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the failed-load and no-network reload buttons route here.
                clickToRefresh();
            }
        };
    }

    /********************************
     * 这个数据刷新完成的时候，怎么控制页面
     * 没有数据的时候展现，没有数据页
     * 有数据的时候，隐藏没有数据页
     * ****************************/
    protected void onRefreshComplete() {
        // Runs 300 ms later. An empty list is handled as an error chosen by connectivity, not as
        // the empty view, and that state adds its own 250 ms, so it appears about 550 ms after the
        // call.
        mUIRecyclerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount() == 0) {
                    smartIdentifyError();
                } else {
                    showContentView();
                }
                mUIRecyclerLayout.onRefreshComplete();
            }
        }, 300);
    }

    // 这个指标应该由Server和Client一起提供
    protected void onRefreshComplete(String errorMsg) {
        mUIRecyclerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount() == 0) {
                    // Only an exact match with the no-data message shows the empty view; any other
                    // message with an empty list goes through the connectivity check.
                    if (TextUtils.equals(errorMsg, "没有数据")) {
                        showEmptyView();
                    } else {
                        smartIdentifyError();
                    }
                } else {
                    // When items exist, content stays on screen and the message is only toasted.
                    // The two known exception texts are replaced with their friendlier resource
                    // strings, and any other message is toasted as given.
                    showContentView();
                    // 在当前有岛东西的时候出现了其它的网络问题，需要做的是提示吧
                    if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_timeout_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_timeout));
                    } else if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_failed_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_failed));
                    } else {
                        ToastUtils.showShortToast(mContext, errorMsg);
                    }
                }
                mUIRecyclerLayout.onRefreshComplete();
            }
        }, 300);
    }


    protected void onUIRecyclerRefreshComplete() {
        // Immediate version: an empty list shows the empty view instead of an error.
        if (mUIRecyclerLayout.getRecyclerView().getAdapter().getItemCount() == 0) {

            showEmptyView();
        } else {

            showContentView();
        }
        mUIRecyclerLayout.onRefreshComplete();
    }

    protected void clickToRefresh() {
        // Overrides should call super so loading shows before the reload starts.
        showLoadingView();
    }
}
