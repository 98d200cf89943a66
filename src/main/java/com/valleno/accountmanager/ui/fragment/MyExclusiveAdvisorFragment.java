/*
 * Lists the user's exclusive advisors in a pull-to-refresh and load-more list that depends on the
 * bound user id taken from user info. initView requests user info. Its success callback reads
 * bind_user, installs the refresh listener, and then either shows the empty view or fetches the
 * first page from MyExclusiveAdvisorLogic. A refresh goes through the user-info request again,
 * while load-more fetches further pages with the stored id. Tapping an item routes to a detail
 * page carrying the advisor's id.
 */
package com.valleno.accountmanager.ui.fragment;

import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.MyExclusiveAdvisorLogic;
import com.valleno.accountmanager.mvc.observer.MyExclusiveAdvisorObserver;
import com.valleno.accountmanager.ui.adapter.MyExclusiveAdvisorAdapter;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.domain.dto.AdvisorEntity;

import java.util.ArrayList;
import java.util.List;

public class MyExclusiveAdvisorFragment extends BaseListFragment implements MyExclusiveAdvisorObserver, GetUserInfoObserver {
    private MyExclusiveAdvisorAdapter myExclusiveAdvisorAdapter;
    private RouterParamEntity routerParamEntity;
    /**
     * Bound user id from the last user-info success; an empty value shows the empty view, and
     * load-more sends whatever this holds.
     */
    private String bingUser;

    @Override
    public void addObserver() {
        super.addObserver();
        MyExclusiveAdvisorLogic.getInstance().addObserver(this);
        GetUserInfoLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MyExclusiveAdvisorLogic.getInstance().removeObserver(this);
        GetUserInfoLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        // 获取bingUser，后面进行判断此值是否为空去请求接口，如果为空就显示没有签约专家
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());

        myExclusiveAdvisorAdapter = new MyExclusiveAdvisorAdapter();
        mUIRecyclerLayout.setAdapter(myExclusiveAdvisorAdapter);
        routerParamEntity = new RouterParamEntity();
    }

    @Override
    public void initData() {
        super.initData();
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        // Shows the refreshing state at once; content only arrives after the user-info request
        // made in initView succeeds.
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        myExclusiveAdvisorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list, and the one
                // RouterParamEntity is reused with only its data set to the advisor id.
                AdvisorEntity advisorEntity = myExclusiveAdvisorAdapter.getDataList().get(position);
                routerParamEntity.setData(advisorEntity.get_id());
                // The route parameter is the entity serialized by ParseJackson and appended as a
                // "param" query value.
                URLRouter.from(getActivity()).jump("ihayner://liveimagetext:10012" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }


    /**
     * Each call carries one advisor. On refresh, the list becomes that single item; otherwise the
     * item is appended to a copy of the current list, so two shown plus one gives three.
     */
    @Override
    public void onGetExclusiveAdvisorInfoSuccess(AdvisorEntity advisorEntity, boolean isRefresh, boolean isHasMoreDate) {
        List<AdvisorEntity> advisorEntityList = new ArrayList<AdvisorEntity>();
        advisorEntityList.add(advisorEntity);
        if (isRefresh) {
            myExclusiveAdvisorAdapter.clearAll();
            myExclusiveAdvisorAdapter.refresh(advisorEntityList);
        }else {
            List<AdvisorEntity> dataList = new ArrayList<AdvisorEntity>();
            dataList.addAll(myExclusiveAdvisorAdapter.getDataList());
            dataList.addAll(advisorEntityList);
            myExclusiveAdvisorAdapter.refresh(dataList);
        }

        // With no more data, load-more is turned off; the "no more" toast appears only after a
        // load-more, never after a refresh.
        if (isHasMoreDate == false) {
            if (isRefresh == false) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            }
            mUIRecyclerLayout.enableLoadMore(false);
        }

        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    /**
     * Stops the refresh indicator, passing the error message on to onRefreshComplete.
     */
    @Override
    public void onGetExclusiveAdvisorInfoFailed(String errorMsg) {
        onRefreshComplete(errorMsg);
        hideLoading();
    }


    //从缓存中拿到之前获取到的UserInfo
    @Override
    public void onGetUserInfoSuccess(String msg) {
        // bind_user is read from the user info that SignInLogic holds, not from the msg argument.
        bingUser = SignInLogic.getInstance().getUserInfo().getBind_user();
        // The listener is set only once bingUser has a value, and it is set again on every
        // user-info success.
        recyclerRefreshLoadMoreLisenter();
        if (bingUser.isEmpty()) {
            showEmptyView();
        } else {
            MyExclusiveAdvisorLogic.getInstance().fetchExclusiveAdvisorListData(bingUser, true);
        }

    }

    @Override
    public void onGetUserInfoFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
        hideLoading();
        onRefreshComplete();
    }

    private void recyclerRefreshLoadMoreLisenter() {
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mUIRecyclerLayout.enableLoadMore(true);
                GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
            }

            @Override
            public void onLoadMore() {
                // Uses the bingUser stored by the last user-info success; false marks an append
                // rather than a refresh.
                MyExclusiveAdvisorLogic.getInstance().fetchExclusiveAdvisorListData(bingUser, false);
            }
        });
    }

    /**
     * Retry re-enables load-more and restarts from the user-info request, the same path a
     * pull-to-refresh takes.
     */
    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIRecyclerLayout.setRefreshing();
        mUIRecyclerLayout.enableLoadMore(true);
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
    }
}
