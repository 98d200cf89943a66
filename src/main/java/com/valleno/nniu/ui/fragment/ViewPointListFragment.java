/*
 * Lists view-point articles for a type and guid, loading pages through ViewPointListLogic, whose
 * success and failure callbacks return here. Pull-to-refresh, the click-to-refresh action and each
 * onResume request the first page and replace the list, while load-more appends the next page to a
 * copy of the current items. Tapping an item opens the detail screen with that item's id.
 */
package com.valleno.nniu.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.nniu.mvc.controller.ViewPointListLogic;
import com.valleno.nniu.mvc.observer.ViewPointListObserver;
import com.valleno.nniu.ui.activity.ViewPointDetailActivity;
import com.valleno.nniu.ui.adapter.ViewPointListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表Fragment
 */
public class ViewPointListFragment extends BaseListFragment implements ViewPointListObserver {

    private ViewPointListLogic mViewPointListLogic;
    private ViewPointListAdapter mViewPointListAdapter;
    /**
     * When set, this is attached to the tapped item before the detail screen opens.
     */
    private AdvisorEntity advisor;
    private String guid;
    private int type;
    private boolean isFirst;
    /**
     * Last failure message, also passed to onRefreshComplete.
     */
    private String   errorMsg;  //请求失败后


    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    /**
     * initAdapter reads type once to build the adapter, while each fetch reads it again, so it
     * should be set before initAdapter runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mViewPointListLogic.removeObserver(this);
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The controller is created and observed here, so initEvents and removeObserver rely on
        // initView having run first.
        mViewPointListLogic = new ViewPointListLogic();
        mViewPointListLogic.addObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        mViewPointListAdapter = new ViewPointListAdapter(type);
        mUIRecyclerLayout.setAdapter(mViewPointListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Both gestures are enabled before data arrives; onGetViewPointListSuccess later disables
        // load-more when the server reports no more pages.
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        mUIRecyclerLayout.setRefreshing();
    }


    @Override
    public void initEvents() {
        super.initEvents();

        //下拉刷新 加载更多
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Re-enabling load-more undoes the disable done when an earlier page reported no
                // more data.
                mUIRecyclerLayout.enableLoadMore(true);
                mViewPointListLogic.fetchViewPointListData(type, guid, true);
            }

            @Override
            public void onLoadMore() {
                // false asks the controller for the next page instead of the first.
                mViewPointListLogic.fetchViewPointListData(type, guid, false);
            }
        });

        mViewPointListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // Position indexes the adapter's data list directly; only the id goes into the
                // bundle, under the key "id".
                String id = mViewPointListAdapter.getDataList().get(position).getId();
                if (advisor != null) {
                    // The advisor is stored on the list entity itself, not put in the bundle.
                    mViewPointListAdapter.getDataList().get(position).setAdvisor(advisor);
                }

                bundle.putString("id", id);
                UIHelper.startActivity(getActivity(), ViewPointDetailActivity.class, bundle);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the first page again after 500 ms, so returning from the detail
        // screen reloads the list and turns load-more back on.
        mUIRecyclerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mUIRecyclerLayout.enableLoadMore(true);
                mViewPointListLogic.fetchViewPointListData(type, guid, true);
            }
        }, 500);
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIRecyclerLayout.setRefreshing();
        mViewPointListLogic.fetchViewPointListData(type, guid, true);
    }

    @Override
    public void onGetViewPointListSuccess(List<ViewPointEntity> entities, boolean isPullToRefresh, boolean hasMore) {


        if (isPullToRefresh) {
            // isFirst records whether the latest success was a refresh and decides below whether
            // the no-more toast is shown.
            isFirst = true;
            mViewPointListAdapter.clearAll();
            mViewPointListAdapter.refresh(entities);
        } else {
            isFirst = false;
            final List<ViewPointEntity> list = new ArrayList<>();
            // Existing items are copied into a new list and the page appended, e.g. 10 shown plus
            // 10 fetched gives a 20-item list handed to refresh.
            list.addAll(mViewPointListAdapter.getDataList());
            list.addAll(entities);

            mViewPointListAdapter.refresh(list);

        }
                      // With no more pages, load-more is turned off in both cases, but the toast
                      // appears only after a load-more.
                      if (!hasMore) {
                            if (!isFirst){
                                ToastUtils.showShortToast(mContext, "无更多数据了");
                            }
                            mUIRecyclerLayout.enableLoadMore(false);
                        }
        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    @Override
    public void onGetViewPointListFailed(String errorMsg) {
        this.errorMsg = errorMsg;
        // Ends the refresh state with the failure message; the current list is left as it was.
        onRefreshComplete(errorMsg);
        hideLoading();
    }

}
