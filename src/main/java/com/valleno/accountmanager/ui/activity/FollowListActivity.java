/*
 * Shows the user's followed list as a paged RecyclerView inside a state layout that starts in the
 * loading state. Pull-to-refresh and load-more both ask FollowListLogic for data. The activity,
 * registered as FollowListObserver between addObserver and removeObserver, receives the rows or an
 * error message and switches between the content, empty and error views. Tapping a row opens a
 * route with request code 100, and onActivityResult fetches the first page again unless the
 * returned flag says no refresh is needed. initData creates the adapter that initEvents attaches
 * the item listener to, so initData must run before initEvents.
 */
package com.valleno.accountmanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.FollowListLogic;
import com.valleno.accountmanager.mvc.observer.FollowListObserver;
import com.valleno.accountmanager.ui.adapter.FollowListAdapter;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.follow.FollowRowsEntity;

import java.util.List;

public class FollowListActivity extends BaseActivity implements FollowListObserver {
    private FollowListAdapter followListAdapter;
    private UIRecyclerLayout followListRecycler;
    private View mContentLayout;
    /**
     * Written only in onActivityResult and read right after; true means the list is left as it is.
     */
    private boolean unneededRefresh;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        FollowListLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FollowListLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The list layout is inflated without attaching and handed to the state layout, which
        // shows the loading state until the first callback arrives.
        mContentLayout = inflater.inflate(R.layout.activity_follow_list, mStateLayout, false);
        mStateLayout.setContentView(mContentLayout)
                .initWithState(StateLayout.STATE_LOADING);

        initContentLayout();
    }


    private void initContentLayout() {
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setTitle(getResources().getString(R.string.mine_follow));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));

        UILinearLayoutManager linearLayoutManager = new UILinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(false);

        followListRecycler = (UIRecyclerLayout) findViewById(R.id.follow_list_recycler);
        followListRecycler.setLayoutManager(linearLayoutManager);
        // Load-more starts enabled; a final page turns it off, and each pull-to-refresh turns it
        // back on.
        followListRecycler.enableLoadMore(true);
        followListRecycler.enablePullToRefresh(true);
        followListRecycler.setRefreshing();
    }


    @Override
    public void initData() {
        super.initData();
        followListAdapter = new FollowListAdapter();
        followListRecycler.setAdapter(followListAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        followListRecycler.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Re-enabling load-more first undoes the effect of an earlier last page, because
                // the refresh starts over from the first page.
                followListRecycler.enableLoadMore(true);
                FollowListLogic.getInstance().fetchFollowListData(true);
            }

            @Override
            public void onLoadMore() {
                FollowListLogic.getInstance().fetchFollowListData(false);
            }
        });
        followListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RouterParamEntity routerParamEntity=new RouterParamEntity();
                // The tapped row's advisor id becomes the route data, and the default param
                // carries the name of this screen.
                routerParamEntity.setData(followListAdapter.getDataList().get(position).getAdvisor().get_id());
                routerParamEntity.setDefaultParam("FollowListActivity");
                // Request code 100 is what onActivityResult matches; the route parameter is the
                // entity serialized by ParseJackson.
                URLRouter.from(FollowListActivity.this).requestCode(100).jump("ihayner://liveimagetext:10012?param="+ ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    /**
     * 获取数据成功后填充列表
     * @param followRowsEntities 关注列表数据
     */
    @Override
    public void onGetFollowListDataSuccess(List<FollowRowsEntity> followRowsEntities, boolean isPullToRefresh, boolean hasMore) {
        showContentView();

        // A refresh replaces the adapter's rows, while a load-more page is appended to them.
        if (isPullToRefresh) {
            followListAdapter.refresh(followRowsEntities);
        } else {
            followListAdapter.add(followRowsEntities);
        }

        // On the last page load-more is turned off; the no-more toast appears only for load-more,
        // not for a refresh that already returned everything.
        if (!hasMore) {
            if (!isPullToRefresh) ToastUtils.showShortToast(mContext,getResources().getString(R.string.not_have_more_msg));
            followListRecycler.enableLoadMore(false);
        }

        // This can replace the content view just shown. For example, a refresh that returns an
        // empty list leaves zero items, so the empty view appears.
        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    /**
     * 获取数据失败
     * @param errorMsg  错误信息
     */
    @Override
    public void onGetFollowListDataFailed(String errorMsg) {

        // With nothing listed, the whole screen shows the error state; with rows already shown,
        // they stay and the error only appears as a toast.
        if (followListAdapter.getItemCount() == 0) {
            smartIdentifyError();
        } else {
            showContentView();

            // Known error strings from the information module's resources are swapped for their
            // user-facing messages; any other text is shown as it came.
            if (TextUtils.equals(mContext.getResources().getString(com.sz.information.R.string.network_connection_timeout_exception), errorMsg)) {
                ToastUtils.showShortToast(mContext,mContext.getResources().getString(com.sz.information.R.string.network_connection_timeout));
            } else if (TextUtils.equals(mContext.getResources().getString(com.sz.information.R.string.network_connection_failed_exception), errorMsg)) {
                ToastUtils.showShortToast(mContext,mContext.getResources().getString(com.sz.information.R.string.network_connection_failed));
            } else {
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        }
        followListRecycler.onRefreshComplete();
        hideLoading();
    }

    /**
     * Chooses the empty or the content view from the adapter's item count, then ends the refresh
     * animation.
     */
    private void onUIRecyclerRefreshComplete() {
        if (followListAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        followListRecycler.onRefreshComplete();
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading from the error view fetches the first page again.
                FollowListLogic.getInstance().fetchFollowListData(true);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only resultCode 100 is handled. An absent flag reads as false and triggers a
                // refetch of the first page.
                if (resultCode == 100) {
                    unneededRefresh = data.getBooleanExtra("live_is_follow_result_key", false);
                    if (!unneededRefresh) {
                        Logging.i("Mytag", "FollowListActivity---onActivityResult,重新请求");
                        FollowListLogic.getInstance().fetchFollowListData(true);
                    }
                }

                break;
        }

    }

}
