/*
 * Shows a paged list of order entries for one propertyType and routes a tapped entry to a page
 * chosen from its fields. It creates its own MyRerogativeLogic, registers as its observer, and
 * asks it for pages with propertyType and a refresh flag. The success callback replaces or appends
 * rows and turns off load-more once no more data exists. Every fetch sends the current
 * propertyType, which is 0 until setPropertyType is called.
 */
package com.valleno.accountmanager.ui.fragment;

import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.MyRerogativeLogic;
import com.valleno.accountmanager.mvc.observer.MyRerogativeObserver;
import com.valleno.accountmanager.ui.adapter.MyRerogativeAdapter;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.domain.dto.myrerogative.MyOrderMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MyRerogativeFragment extends BaseListFragment implements MyRerogativeObserver {

    private MyRerogativeAdapter myRerogativeAdapter;
    /**
     * A new logic object per fragment, unlike the getInstance() singletons used elsewhere;
     * addObserver and removeObserver work on this same object.
     */
    private MyRerogativeLogic myRerogativeLogic = new MyRerogativeLogic();
    private String errorMsg;
    private RouterParamEntity routerParamEntity;

    public int getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * Category sent with every list request; it defaults to 0.
     */
    private int propertyType;

    @Override
    public void addObserver() {
        super.addObserver();
        myRerogativeLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        myRerogativeLogic.removeObserver(this);
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        myRerogativeAdapter = new MyRerogativeAdapter();
        mUIRecyclerLayout.setAdapter(myRerogativeAdapter);
        routerParamEntity = new RouterParamEntity();
    }

    @Override
    public void initData() {
        super.initData();
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Refresh re-enables load-more, because reaching a last page turns it off, and then asks
        // for the first page again.
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mUIRecyclerLayout.enableLoadMore(true);
                myRerogativeLogic.fetchPropertyListData(propertyType, true);
            }

            @Override
            public void onLoadMore() {
                myRerogativeLogic.fetchPropertyListData(propertyType, false);
            }
        });


        myRerogativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The shared routerParamEntity gets the entry's refId before any branch, so every
                // route below carries that id.
                MyOrderMsgEntity myOrderMsgEntity = myRerogativeAdapter.getDataList().get(position);
                routerParamEntity.setData(myOrderMsgEntity.getRefId());
                // refType 12 is decided by status alone: status 1 shows the "class not started"
                // toast, and any other status opens the course page. That route passes the
                // parameter as a second argument rather than as a "?param=" query.
                if (myOrderMsgEntity.getRefType() == 12) {

                    if (myOrderMsgEntity.getStatus() == 1) {
                        //还没有开课
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.class_not_start));
                    } else {
                        //开课了
                        URLRouter.from(getContext()).jump("ihayner://coursesdetial:10032", ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                } else {
                    //正常的商品
                    switch (myOrderMsgEntity.getProductState()) {
                        // For other refTypes, productState decides: states 2 and 3 open a detail
                        // page, and state 1 opens an intro page. Within each state only refType 1
                        // and refType 4 have routes, so refType 4 in state 3 opens
                        // researchreportdetail. Any other state or refType does nothing.
                        case 2:
                        case 3:
                            if (myOrderMsgEntity.getRefType() == 1) {
                                //策略
                                URLRouter.from(getActivity()).jump("ihayner://silkbagdetail:10013" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                            } else if (myOrderMsgEntity.getRefType() == 4) {
                                //研报
                                URLRouter.from(getActivity()).jump("ihayner://researchreportdetail:10015" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                            }
                            break;
                        case 1:
                            if (myOrderMsgEntity.getRefType() == 1) {
                                //策略
                                URLRouter.from(getActivity()).jump("ihayner://silkbagintro:10014" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                            } else if (myOrderMsgEntity.getRefType() == 4) {
                                //研报
                                URLRouter.from(getActivity()).jump("ihayner://researchreportintro:10016" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                            }
                            break;

                    }
                }


            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On refresh, the rows are replaced by the new page; otherwise the page is appended to a copy
     * of the current rows, so 20 shown plus 10 gives 30.
     */
    @Override
    public void onGetPropertyListDataSuccess(List<MyOrderMsgEntity> myOrderMsgCollection, boolean isRefresh
            , boolean isHasMoreDate) {
        if (isRefresh) {
            myRerogativeAdapter.clearAll();
            myRerogativeAdapter.refresh(myOrderMsgCollection);
        } else {
            List<MyOrderMsgEntity> dataList = new ArrayList<MyOrderMsgEntity>();
            dataList.addAll(myRerogativeAdapter.getDataList());
            dataList.addAll(myOrderMsgCollection);
            myRerogativeAdapter.refresh(dataList);
        }

        // A last page turns off load-more; the "no more" toast follows only a load-more.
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
     * The message is kept in errorMsg and passed on to onRefreshComplete.
     */
    @Override
    public void onGetPropertyListDataFailed(String errorMsg) {
        this.errorMsg = errorMsg;
        onRefreshComplete(errorMsg);
        hideLoading();
    }

    /**
     * Retry shows the refreshing state and refetches the first page directly, without re-enabling
     * load-more.
     */
    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIRecyclerLayout.setRefreshing();
        myRerogativeLogic.fetchPropertyListData(propertyType, true);
    }
}
