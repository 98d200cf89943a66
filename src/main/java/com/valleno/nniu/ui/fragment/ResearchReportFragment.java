/*
 * Shows a paged list of research reports, fetched through ResearchReportListLogic, which reports
 * back through the observer callbacks. Every refresh path resets param_latest_stamp to "" and asks
 * for the first page with isFirst true. The success callbacks store the id of the last received
 * item there, so the next load-more continues from it. The type field decides whether guid goes
 * into the request. A tapped item leads, after a sign-in check, to an intro or detail route.
 * Unpurchased items open with request code 102, and onActivityResult reloads from the first page
 * when the purchase result asks for it.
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
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ResearchReportListLogic;
import com.valleno.nniu.mvc.observer.ResearchReportListObserver;
import com.valleno.nniu.ui.adapter.ResearchReportListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 研报列表fragment
 */
public class ResearchReportFragment extends BaseListFragment implements ResearchReportListObserver{
    /**
     * Built in initView, but initEvents sets its click listener, so initView must have run before
     * initEvents or that call dereferences null.
     */
    private ResearchReportListAdapter mResearchReportListAdapter; //适配器
    /**
     * One controller per fragment instance; its callbacks reach this fragment only while
     * addObserver is in effect.
     */
    private ResearchReportListLogic mResearchReportListLogic = new ResearchReportListLogic(); //研报列表控制器
    /**
     * Only 0 and 1 trigger a request on any refresh or load path; any other value makes them issue
     * nothing. It is also handed to the adapter when that is built, so changing it after initView
     * does not change the adapter.
     */
    private int type ; //0 不传guid, 1 按guid请求
    private AdvisorEntity advisor; // 选中的顾问
    /**
     * Sent only when type is 1; with type 0 null goes in its place.
     */
    private String guid;//  根据guid 获取研报列表
    /**
     * Passed unchanged into every fetch call.
     */
    private int paramType;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }
    /**
     * Paging cursor: "" asks for the first page. After each success it holds the last item's id.
     * If a page ends with an item whose id is "a9", the next onLoadMore sends "a9".
     */
    private String param_latest_stamp; //研报列表传入最后一条的id，第一次请求不传
    @Override
    public void addObserver() {
        super.addObserver();
        // Pairs with removeObserver; while registered, the controller's success and failure
        // results arrive at the onGet... methods below.
        mResearchReportListLogic.addObserver(this);
    }
    @Override
    public void removeObserver() {
        super.removeObserver();
        mResearchReportListLogic.removeObserver(this);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        //实例化适配器
        mResearchReportListAdapter = new ResearchReportListAdapter(type);
        mUIRecyclerLayout.setAdapter(mResearchReportListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Start from the first page.
        param_latest_stamp = "";
        //允许上啦和下拉
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        // Only shows the refreshing state; initData itself issues no fetch.
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        //刷新加载监听
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A previous last page turns load-more off (enableLoadMore(false) in the success
                // handlers), so a refresh turns it back on.
                mUIRecyclerLayout.enableLoadMore(true);
               // Resetting the cursor with isFirst true makes the success handler replace the
               // whole list instead of appending.
               param_latest_stamp = "";
                if (type == 0) {
                    //请求研报列表
                    mResearchReportListLogic.fetchResearchReportListData(type,null,paramType,true,param_latest_stamp);
                } else if (type == 1){
                    mResearchReportListLogic.fetchResearchReportListData(type,guid,paramType,true,param_latest_stamp);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current cursor and passes isFirst false, so the result is
                // appended to what is shown.
                if (type == 0) {
                    //请求研报列表
                    mResearchReportListLogic.fetchResearchReportListData(type,null,paramType,false,param_latest_stamp);
                } else if (type == 1){
                    mResearchReportListLogic.fetchResearchReportListData(type,guid,paramType,false,param_latest_stamp);
                }
            }
        });
        //item 点击监听
        mResearchReportListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data list, so it must match what is on
                // screen.
                final ResearchReportEntity researchReportEntity = mResearchReportListAdapter.getDataList().get(position);
                final RouterParamEntity routerParamEntity = new RouterParamEntity();
                // Only the report id travels on; it is serialised with ParseJackson and sent
                // either in the URL's param query or as a separate argument.
                routerParamEntity.setData(researchReportEntity.getId());
                //通过router传出研报的id
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // getIsPay() 1 means purchased. Then state_v2 1 opens the intro route, 2
                        // to 4 open the detail route, and any other value navigates nowhere.
                        if (researchReportEntity.getIsPay() == 1){ //已购买
                            switch (researchReportEntity.getState_v2()) {
                                case 1:
                                    URLRouter.from(getActivity())
                                            .jump("ihayner://researchreportintro:10016?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    URLRouter.from(getActivity())
                                            .jump("ihayner://researchreportdetail:10015?param="+ParseJackson.parseObjectToLightString(routerParamEntity));
                                    break;
                            }
                        }else { //未购买跳销售简报
                            // Unpurchased items open the intro route with request code 102, so the
                            // result returns to onActivityResult's 102 case. The param goes as a
                            // second argument instead of in the URL.
                            URLRouter.from(mContext)
                                    .requestCode(102)
                                    .jump("ihayner://researchreportintro:10016",ParseJackson.parseObjectToLightString(routerParamEntity));
                        }
                    }
                    @Override
                    public void onNotSignIn() {
                        //未登录  简报页
                        URLRouter.from(getActivity())
                                .jump("ihayner://researchreportintro:10016?param="+ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                });
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        //登录成功 重新请求网络 刷新一次该页面
        if (SignInLogic.getInstance().XinLangReFresh) {
            //支持加载更多
            mUIRecyclerLayout.enableLoadMore(true);
            param_latest_stamp = "";
            if (type == 0) {
                //请求研报列表
                mResearchReportListLogic.fetchResearchReportListData(type,null,paramType,true,param_latest_stamp);
            }
            else if (type == 1){
                mResearchReportListLogic.fetchResearchReportListData(type,guid,paramType,true,param_latest_stamp);
            }
            // Clearing the flag keeps later resumes from reloading again.
            SignInLogic.getInstance().XinLangReFresh = false;
        }
    }
    @Override
    protected void clickToRefresh() {
        // Shows the refreshing state and then requests the first page directly, following the same
        // type rules as onRefresh.
        super.clickToRefresh();
        //重新加载数据
        mUIRecyclerLayout.setRefreshing();
        param_latest_stamp = "";
        if (type == 0) {
            //请求研报列表
            mResearchReportListLogic.fetchResearchReportListData(type,null,paramType,true,param_latest_stamp);
        } else if (type == 1){
            mResearchReportListLogic.fetchResearchReportListData(type,guid,paramType,true,param_latest_stamp);
        }
    }
    /**
     * 获取研报列表成功
     * @param researchReports  数据列表
     * @param isFirst true:第一次加载，刷新 ，false：加载更多
     * @param hasMore  true:还有更多数据，false：没有更多数据
     */
    @Override
    public void onGetResearchReportListSuccess(List<ResearchReportEntity> researchReports, boolean isFirst, boolean hasMore, String latest_stamp) {
        // Needs at least one item: with an empty list get(-1) throws IndexOutOfBoundsException.
        // The last id becomes the cursor for the next load-more.
        param_latest_stamp =researchReports.get(researchReports.size()-1).getId(); //取到最后一个id
        //true:第一次加载，刷新
        //刷新不需要拼接数据
        if (isFirst){
            //刷新 清空数据，刷新数据
            mResearchReportListAdapter.clearAll();
            mResearchReportListAdapter.refresh(researchReports);
        } else {
            // Appending builds a new list of old plus new items and hands the whole list to
            // refresh. With 20 shown and 10 received, 30 are shown.
            List<ResearchReportEntity> researchReportListEntities = new ArrayList<>();
            researchReportListEntities.addAll(mResearchReportListAdapter.getDataList());
            researchReportListEntities.addAll(researchReports);
            mResearchReportListAdapter.refresh(researchReportListEntities); //重新刷新全部 拼接上原来数据后的数据
        }
        // On the last page load-more is switched off; the "no more" toast appears only for a
        // load-more, not for a first page that already has everything.
        if (!hasMore) {
            //提示没有更多
            if (!isFirst){
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            }
            mUIRecyclerLayout.enableLoadMore(false);
        }
        // Ends the refresh/load indicator and the loading view whether the page was first or
        // appended.
        onUIRecyclerRefreshComplete();
        hideLoading();
    }
    /**
     * 获取顾问简历的研报列表数据成功
     */
    @Override
    public void onGetAdvisorResearchReportListSuccess(List<ResearchReportEntity> researchReportEntities, boolean isFirst, boolean hasMore, String latest_stamp) {
        // Same cursor rule as the plain list, including the need for a non-empty list.
        param_latest_stamp =researchReportEntities.get(researchReportEntities.size()-1).getId();//取到最后一个id
        if(isFirst){
            mResearchReportListAdapter.clearAll();
            mResearchReportListAdapter.refresh(researchReportEntities);
        }else{
            // Merging drops the last item already shown and the first received item before joining
            // them. With 20 shown and 10 received, the result is 19 + 9 = 28. It changes the
            // received list itself and needs both lists non-empty.
            List<ResearchReportEntity> newlist = new ArrayList<ResearchReportEntity>();
            newlist.addAll(mResearchReportListAdapter.getDataList());
            //去掉集合的最后一项
            newlist.remove(newlist.size()-1);
            researchReportEntities.remove(0); //去掉第一项
            newlist.addAll(researchReportEntities);
            mResearchReportListAdapter.refresh(newlist);

        }
        // Unlike the plain list handler, the "no more" toast here also shows when the first page
        // is the last one.
        if (hasMore) {
        } else {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            mUIRecyclerLayout.enableLoadMore(false);
        }
        onUIRecyclerRefreshComplete();
        hideLoading();
    }
    /**
     * 获取研报列表数据失败
     * @param msg 提示的错误信息
     */
    @Override
    public void onGetResearchReportListFailed(String msg) {
        // Hands the message to the base class's onRefreshComplete and hides the loading view; the
        // list and cursor stay as they were.
        onRefreshComplete(msg);
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102, used by the unpurchased-item jump, is handled; other codes go
        // only to super.
        switch (requestCode) {
            case 102: //研报列表fragment
                if (resultCode == 102) {
                   //购买结果返回 需要重新刷新
                    boolean needToRefresh = data.getBooleanExtra("is_product_purchase_result_key", false);
                    if (needToRefresh) {
                        Logging.i("Mytag","ResearchReportFragment---onActivityResult,重新请求");
                        // Same first-page reload as onRefresh: load-more back on, cursor reset,
                        // isFirst true.
                        mUIRecyclerLayout.enableLoadMore(true);
                        param_latest_stamp = "";
                        if (type == 0) {
                            //请求研报列表
                            mResearchReportListLogic.fetchResearchReportListData(type,null,paramType,true,param_latest_stamp);
                        }
                        else if (type == 1){
                            mResearchReportListLogic.fetchResearchReportListData(type,guid,paramType,true,param_latest_stamp);
                        }
                    }
                }
                break;
        }
    }
}
