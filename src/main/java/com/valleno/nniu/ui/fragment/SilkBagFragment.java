/*
 * Shows a paged list of investment silk bags, fetched through SilkBagListLogic, which reports back
 * through the observer callbacks. Every refresh path resets param_latest_stamp to "" and requests
 * the first page. The success callback stores the id of the last received item there, and
 * onLoadMore sends it. The type field chooses between a request without guid (0) and one by guid
 * (1). A tapped item leads, after a sign-in check, to an intro or detail route. Unpurchased items
 * open with request code 103, and onActivityResult reloads from the first page when the purchase
 * result asks for it.
 */
package com.valleno.nniu.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SilkBagListLogic;
import com.valleno.nniu.mvc.observer.SilkBagListObserver;
import com.valleno.nniu.ui.adapter.SilkBagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资锦囊列表
 */
public class SilkBagFragment extends BaseListFragment implements SilkBagListObserver {

    /**
     * Built in initAdapter; initEvents registers its click listener, so initAdapter must have run
     * before initEvents.
     */
    SilkBagListAdapter mSilkAdapter;

    /**
     * One controller per fragment instance, registered in addObserver.
     */
    private SilkBagListLogic mSilkBagListLogic = new SilkBagListLogic();
    /**
     * Holds the most recent failure message received in onGetSilkBagListFailed.
     */
    private String errorMsg;
    /**
     * Only 0 and 1 trigger a request; other values make every fetch path do nothing. The adapter
     * is built with the value current in initAdapter.
     */
    private int type ; //0 不传guid, 1 按guid请求
    private AdvisorEntity advisor; // 选中的顾问
    /**
     * Sent only when type is 1.
     */
    private String guid;// 根据guid 获取投资锦囊列表
    private int paramType;
    //获取advisor
    public AdvisorEntity getAdvisor() {
        return advisor;
    }
    //设置advisor
    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }
    //获取guid
    public String getGuid() {
        return guid;
    }
    //设置guid
    public void setGuid(String guid) {
        this.guid = guid;
    }
    //获取type
    public int getType() {
        return type;
    }
    //设置type
    public void setType(int type) {
        this.type = type;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    /**
     * 加载更多时传入的最后一条的id
     */
    private String param_latest_stamp;

    @Override
    public void addObserver() {
        // Registers only on the controller; the base class's addObserver is not called here.
        mSilkBagListLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        mSilkBagListLogic.removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The adapter takes the type current at this point.
        mSilkAdapter = new SilkBagListAdapter(type);
        mUIRecyclerLayout.setAdapter(mSilkAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Start paging from the first page.
        param_latest_stamp = "";
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        // Only shows the refreshing state; no fetch is issued from initData.
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Load-more may have been switched off by an earlier last page, so a refresh turns
                // it back on and clears the cursor.
                mUIRecyclerLayout.enableLoadMore(true);
                param_latest_stamp = "";
                if (type == 0) {
                    // The literal 0 or 1 passed equals type in each branch; the other branch also
                    // sends guid.
                    mSilkBagListLogic.fetchSilkBagListData(0, null, paramType, true, param_latest_stamp);
                } else if (type == 1){
                    mSilkBagListLogic.fetchSilkBagListData(1, guid, paramType, true, param_latest_stamp);
                }
            }

            @Override
            public void onLoadMore() {
                // Keeps the cursor and passes isFirst false so the success handler appends.
                if (type == 0) {
                    mSilkBagListLogic.fetchSilkBagListData(0, null, paramType, false, param_latest_stamp);
                } else if (type == 1){
                    mSilkBagListLogic.fetchSilkBagListData(1, guid, paramType, false, param_latest_stamp);
                }
            }
        });

        mSilkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data list.
                final SilkBagListEntity silkBagListEntity = mSilkAdapter.getDataList().get(position);
                final RouterParamEntity routerParamEntity = new RouterParamEntity();
                // Only the silk bag id is passed on, serialised with ParseJackson.
                routerParamEntity.setData(silkBagListEntity.getId());
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // getIsPay() 1 means purchased. state_v2 1 opens the intro route, 2 to 4
                        // open the detail route, and other values navigate nowhere.
                        if (silkBagListEntity.getIsPay() == 1) {//已购买
                            switch (silkBagListEntity.getState_v2()) {
                                case 1:
                                    URLRouter.from(getActivity())
                                            .jump("ihayner://silkbagintro:10014?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    URLRouter.from(getActivity())
                                            .jump("ihayner://silkbagdetail:10013?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                                    break;
                            }

                        }else {//未购买
                            // Request code 103 routes the result back to onActivityResult's 103
                            // case, where a purchase can trigger a reload.
                            URLRouter.from(getActivity())
                                    .requestCode(103)
                                    .jump("ihayner://silkbagintro:10014", ParseJackson.parseObjectToLightString(routerParamEntity));

                        }
                    }

                    @Override
                    public void onNotSignIn() { //未登录跳介绍页
                        URLRouter.from(getActivity())
                                .jump("ihayner://silkbagintro:10014?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared sign-in flag on SignInLogic is set, reloads the first page once and
        // clears the flag.
        if (SignInLogic.getInstance().XinLangReFresh) {
            mUIRecyclerLayout.enableLoadMore(true);
            param_latest_stamp = "";
            if (type == 0) {
                mSilkBagListLogic.fetchSilkBagListData(0, null, paramType, true, param_latest_stamp);
            } else if (type == 1){
                mSilkBagListLogic.fetchSilkBagListData(1, guid, paramType, true, param_latest_stamp);
            }
            SignInLogic.getInstance().XinLangReFresh = false;
        }
    }

    @Override
    public void onGetSilkBagListSuccess(int type, List<SilkBagListEntity> silkBagListEntityList, boolean isFirst, boolean hasMore, String latest_stamp) {
        // The type parameter here shadows the field. The list must hold at least one item, or
        // get(-1) throws IndexOutOfBoundsException; its last id becomes the cursor.
        param_latest_stamp =silkBagListEntityList.get(silkBagListEntityList.size()-1).getId(); //取到最后一个id
        if (isFirst) {
            mSilkAdapter.clearAll();
            mSilkAdapter.refresh(silkBagListEntityList);
        } else {
            List<SilkBagListEntity> newlist = new ArrayList<SilkBagListEntity>();
            newlist.addAll(mSilkAdapter.getDataList());
            // When the callback's type is 1 on a load-more, the last item already shown is dropped
            // before appending. With 20 shown and 10 received, 19 + 10 = 29 are shown; with type 0
            // it would be 30.
            if (type == 1) {
                //type为1时先去掉集合最后一项再拼接加载更多的数据
                newlist.remove(newlist.size()-1);
            }
            newlist.addAll(silkBagListEntityList);
            mSilkAdapter.refresh(newlist);

        }
        // On the last page load-more is switched off; the toast shows only when the last page came
        // from a load-more.
        if (hasMore) {
        } else {
            if (!isFirst){
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            }
            mUIRecyclerLayout.enableLoadMore(false);
        }
        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    @Override
    public void onGetSilkBagListFailed(String errorMsg) {
        // Keeps the message in the field, logs it, and passes it to onRefreshComplete; the list
        // and cursor stay as they were.
        this.errorMsg = errorMsg;
        Logging.i("Mytag",errorMsg);
        onRefreshComplete(errorMsg);
        hideLoading();
    }


    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        mUIRecyclerLayout.setRefreshing();
        param_latest_stamp = "";
        if (type == 0) {
            mSilkBagListLogic.fetchSilkBagListData(0, null, paramType, true, param_latest_stamp);
        } else if (type == 1){
            mSilkBagListLogic.fetchSilkBagListData(1, guid, paramType, true, param_latest_stamp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 from the unpurchased-item jump is handled.
        switch (requestCode) {
            case 103: //锦囊列表fragment
                if (resultCode ==103) {
                    // data is dereferenced without a null check; a missing extra counts as false,
                    // so nothing reloads.
                    boolean needToRefresh = data.getBooleanExtra("is_product_purchase_result_key", false);
                    //购买结果返回 需要重新刷新
                    if (needToRefresh) {
                        Logging.i("Mytag","SilkBagFragment---onActivityResult,重新请求");
                        // Same first-page reload as onRefresh.
                        mUIRecyclerLayout.enableLoadMore(true);
                        param_latest_stamp = "";
                        if (type == 0) {
                            mSilkBagListLogic.fetchSilkBagListData(0, null, paramType, true, param_latest_stamp);
                        } else if (type == 1){
                            mSilkBagListLogic.fetchSilkBagListData(1, guid, paramType, true, param_latest_stamp);
                        }
                    }
                }
                break;
        }
    }
}
