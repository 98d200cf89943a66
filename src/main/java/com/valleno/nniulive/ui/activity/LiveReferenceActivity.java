/*
 * Shows a paged list of reference entries for one VIP service id read from the router params, with
 * the shared LiveReferenceLogic singleton as the data source. The activity registers as its
 * observer in addObserver and unregisters in removeObserver. Pull-to-refresh, load-more and the
 * reload button all call fetchLiveReferenceData, where true marks a refresh. Results return
 * through onLiveReferenceSuccess, which replaces or appends items, or through
 * onLiveReferenceFailed, which shows a state layout only when the list is empty. Tapping an item
 * builds an attachment URL with the cached access token and opens it in the PDF viewer.
 */
package com.valleno.nniulive.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.LiveReferenceViewBinder;
import com.valleno.nniulive.mvc.controller.LiveReferenceLogic;
import com.valleno.nniulive.mvc.observer.LiveReferenceObserver;

import java.util.List;

/**
 * 内参列表
 */

public class LiveReferenceActivity extends BoxActivity implements LiveReferenceObserver{


    /**
     * Set once in initData from the router data and passed unchanged to every fetch, so it stays
     * null when no router params arrived.
     */
    private String vipServiceId;
    /**
     * Saved by the failure callback so smartIdentifyError can compare it with the timeout message.
     */
    private String errorMsg;

    @Override
    public void addObserver() {
        super.addObserver();
        LiveReferenceLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        LiveReferenceLogic.getInstance().removeObserver(this);
    }

    @Override
    protected void initWithState() {
        // Starts on the content state; empty and error states come only from failure handling.
        mStateLayout.initWithState(StateLayout.STATE_CONTENT);
    }

    @Override
    public void initView() {
        super.initView();
        // Load-more starts enabled; success turns it off when hasMore is false and a refresh turns
        // it back on.
        mUIBox.enableLoadMore(true);
        mUIBox.enablePullToRefresh(true);
        mUIBox.setBackgroundColor(getResources().getColor(R.color.live_common_color_f2f3f6));
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back_btn_black), 24f, 24f);
    }

    @Override
    public void initData() {
        super.initData();

        try{
            // Missing params show the error view, but setup still continues below and the refresh
            // request goes out with a null id.
            if(mRouterParamEntity != null){
                vipServiceId = mRouterParamEntity.getData();
            }else{
                showErrorView();
            }
        }catch (NullPointerException e){
            showEmptyView();
        }

        mUIToolBar.setTitle("内参详情");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackGroudColor(R.color.white);
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(LiveReferenceEntity.class, new LiveReferenceViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // true makes the success callback replace the adapter data instead of appending.
                LiveReferenceLogic.getInstance().fetchLiveReferenceData(vipServiceId, true);
            }

            @Override
            public void onLoadMore() {
                // false makes the success callback append the page to the existing items.
                LiveReferenceLogic.getInstance().fetchLiveReferenceData(vipServiceId, false);
            }
        });

        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // Clicks on any other data type do nothing.
                if (data instanceof LiveReferenceEntity){
                    String attachId = ((LiveReferenceEntity) data).getAttach_id();
                    // With attach id "42" the URL becomes API_RESEARCH_REPORT_AFFIX_INFO +
                    // "42?access_token=" + token, with the token read from the cache at click
                    // time.
                    String pdfUrl = VallenoCommonApiConstants.API_RESEARCH_REPORT_AFFIX_INFO + attachId
                            + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();

                    String title = ((LiveReferenceEntity) data).getTitle();
                    PdfAffixLogic.getInstance().JumpToPdfActivity(title,pdfUrl);
                }
            }
        });
    }


    /**
     * 内参信息返回成功
     * @param dataList
     * @param isPullToRefresh
     * @param hasMore
     */
    @Override
    public void onLiveReferenceSuccess(List<LiveReferenceEntity> dataList, boolean isPullToRefresh, boolean hasMore) {

        if (isPullToRefresh) {
            mBoxAdapter.refresh(dataList);
            // Re-enables load-more that an earlier last page or failure may have switched off.
            mUIBox.enableLoadMore(true);
        } else {
            mBoxAdapter.loadMore(dataList);
        }

        // Once the server reports no further pages, load-more stays off until the next refresh.
        if (!hasMore) {
            mUIBox.enableLoadMore(false);
        }
        // Stops the refresh or load-more indicator for both refresh and append results.
        mUIBox.onRefreshComplete();
    }

    /**
     * 内参信息返回失败
     */
    @Override
    public void onLiveReferenceFailed(String errorMsg) {

        this.errorMsg = errorMsg;

        Logging.e("Mytag", "失败了！！！显示状态布局");

        // With no items shown, a full state layout replaces the list; otherwise the current items
        // stay, the indicator stops, and load-more stays off until a successful refresh.
        if(mBoxAdapter.getDataList() == null || mBoxAdapter.getDataList().size() == 0){
            smartIdentifyError();
        }else{
            mUIBox.onRefreshComplete();
            mUIBox.enableLoadMore(false);
        }
    }

    /**
     * 状态布局显示ErrorView
     */
    @Override
    protected void smartIdentifyError() {
        // Offline gives the network error view; online with a message equal to the timeout string
        // gives the error view; any other message, including null, gives the empty view.
        if(NetworkUtils.isConnected(mContext)){
            if(TextUtils.equals(errorMsg,
                            getResources().getString(com.valleno.baseplatform.R.string.network_connection_timeout_exception))){
                showErrorView();
            }else{
                showEmptyView();
            }
        }else{
            showNetworkErrorView();
        }
    }


    /**
     * 错误布局点击重试后调用的请求接口事件
     *
     * @return
     */
    @Override
    public View.OnClickListener onReloadListener() {
        View.OnClickListener onClickReloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always requests as a refresh, so a success replaces whatever the list
                // held.
                LiveReferenceLogic.getInstance().fetchLiveReferenceData(vipServiceId,true);
            }
        };
        return onClickReloadListener;
    }
}
