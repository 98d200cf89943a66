/*
 * Shows a research report's detail screen: a header item for the report followed by a paged list
 * of its attachments, with a renewal button and a service end date. initData asks the intro
 * singleton for the report, and the content singleton supplies attachment pages through refresh,
 * load-more and reload. The two results come back through observer callbacks in either order. Each
 * callback sets its own success flag, and whichever arrives second calls initDetailViewData to
 * build the list. Failures go to smartIdentifyError, which picks a state view. A scroll listener
 * switches the toolbar between translucent and opaque.
 */
package com.valleno.nniu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.researchreport.ResearchReportContentEntity;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ResearchReportContentLogic;
import com.valleno.nniu.mvc.controller.ResearchReportIntroLogic;
import com.valleno.nniu.mvc.observer.ResearchReportContentObserver;
import com.valleno.nniu.mvc.observer.ResearchReportIntroObserver;
import com.valleno.nniu.ui.adapter.ResearchReportContentAdapter;

import java.util.ArrayList;
import java.util.List;

/*调研报告*/
public class ResearchReportDetailActivity extends BaseActivity implements ResearchReportContentObserver, View.OnClickListener, ResearchReportIntroObserver {

    /**
     * Kept as a field because getRecyclerScollYDistance reads the first visible position and view
     * from it on every scroll.
     */
    private UILinearLayoutManager linearLayoutManager;

    private View mContentLayout;
    private UIRecyclerLayout mUIRecyclerLayout;
    private ResearchReportContentAdapter researchReportContentAdapter;
    private UITextView reportSubBtn, reportServiceStop;
    private String guid;
    /**
     * Scratch buffer used only inside initDetailViewData to assemble the next adapter contents; it
     * is cleared after each use.
     */
    private List<IRecyclerData> list = new ArrayList<>();
    private ResearchReportEntity researchReport;
    /**
     * Set to true by the content callback, and fetchIntroSuccess by the intro callback; neither is
     * reset, so after both first succeed any later content page renders at once.
     */
    private boolean fetchContentSuccess = false;
    private boolean fetchIntroSuccess = false;
    /**
     * Paging cursor sent with each content request; empty means the first page, otherwise it holds
     * the id of the last attachment already received.
     */
    private String param_latest_stamp;
    /**
     * Latest page delivered by the content callback, together with its isPullToRefresh and hasMore
     * flags below; initDetailViewData consumes all three.
     */
    private List<IRecyclerData> dataList;
    private boolean isPullToRefresh = false;
    private boolean hasMore = false;
    private DialogPopupWindow dialogPopupWindow;
    private InfoPopupWindow infoPopupWindow;
    private String errorMsg;

    @Override
    public void addObserver() {
        super.addObserver();
        ResearchReportIntroLogic.getInstance().addObserver(this);
        ResearchReportContentLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ResearchReportIntroLogic.getInstance().removeObserver(this);
        ResearchReportContentLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.report_toolbar_status_laout;
    }

    @Override
    public void initView() {
        super.initView();
        // The detail layout is inflated into the state layout, which starts in its loading state
        // until a callback replaces it with content or an error view.
        mContentLayout = inflater.inflate(R.layout.activity_research_report_detail_new, mStateLayout, false);

        this.mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
        initContentLayout();
    }

    private void initContentLayout() {
        reportSubBtn = (UITextView) findViewById(R.id.report_xu_ding_btn);
        reportServiceStop = (UITextView) findViewById(R.id.report_stopped_service);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setTitle(getResources().getString(R.string.reference_detail));
        mUIToolBar.setDefaultLeftButtonIcon(this.getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightIcon(this.getResources().getDrawable(R.drawable.jump_product_intro), 18, 18);
        // The toolbar starts translucent so it overlays the top of the list; the scroll listener
        // and the error paths change it later.
        mUIToolBar.setBackgroundColor(getResources().getColor(R.color.translucent));

        mUIRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.research_report_content_recycler);
        linearLayoutManager = new UILinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mUIRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.research_report_content_recycler);
        mUIRecyclerLayout.setLayoutManager(linearLayoutManager);
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        // Pull-to-refresh starts out enabled and active, and the content fetch happens in the
        // onRefresh listener set up in initEvents.
        mUIRecyclerLayout.setRefreshing();

    }

    @Override
    public void initData() {
        super.initData();
        dialogPopupWindow = new DialogPopupWindow(this);
        infoPopupWindow = new InfoPopupWindow(this);
        param_latest_stamp = "";
        researchReportContentAdapter = new ResearchReportContentAdapter();
        // The adapter is attached before any fetch starts, so both callbacks and the click
        // listener can always use it.
        mUIRecyclerLayout.setAdapter(researchReportContentAdapter);
        try {
            // The router data holds the report guid, which every later intro, content and routing
            // call uses; with no router parameter there is nothing to load, so the error view is
            // shown.
            if (mRouterParamEntity != null)
                guid = mRouterParamEntity.getData();
            else {
                showErrorView();
                mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
                return;
            }

            // Only the intro is requested here; the attachment pages come from the refresh and
            // load-more listeners.
            ResearchReportIntroLogic.getInstance().fetchResearchReportIntroData(guid);


        } catch (NullPointerException e) {
            // A null pointer anywhere in this block falls back to the empty view, with the toolbar
            // made opaque so it stays visible over it.
            showEmptyView();
            mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
        }

    }

    /**
     * Runs only after both the intro and a content page have arrived, and merges the new page into
     * the adapter.
     */
    private void initDetailViewData() {
        showContentView();
        // A refresh rebuilds the list from scratch: the report header first (if there is one),
        // then the new page.
        if (isPullToRefresh) {
            researchReportContentAdapter.clearAll();
            if (researchReport != null)
                list.add(researchReport);
            list.addAll(dataList);
            researchReportContentAdapter.refresh(list);
        } else {
            // For load-more the current adapter items are copied and the last two entries are
            // dropped before the new page is appended. For example, [header, A, B, x, y] plus page
            // [C, D, z, w] becomes [header, A, B, C, D, z, w].
            list.addAll(researchReportContentAdapter.getDataList());
            list.remove(list.size() - 1);
            list.remove(list.size() - 1);
            list.addAll(dataList);
            researchReportContentAdapter.refresh(list);
        }
        list.clear();
        // 禁用上拉加载
        if (hasMore == false) {
            if (!isPullToRefresh)
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            mUIRecyclerLayout.enableLoadMore(false);
        }
        // 停止刷新
        mUIRecyclerLayout.onRefreshComplete();
        hideLoading();
        mUIToolBar.setBackgroundColor(getResources().getColor(R.color.translucent));
        //设置服务到期时间
        reportServiceStop.setText("服务结束：" + TimeUtils.TimeStamp2Date(Long.valueOf(researchReport.getMy_service_endtime() * 1000L), "yyyy-MM-dd"));
        // States 3 and 4 turn the renew button grey, show their own label and make it unclickable;
        // any other state leaves the button as it is.
        switch (researchReport.getState_v2()) {
            case 3:
                reportSubBtn.setText(getResources().getString(R.string.run_state_ting_shou));
                reportSubBtn.setTextColor(getResources().getColor(R.color.white));
                reportSubBtn.setBackgroundColor(getResources().getColor(R.color.color_c0c0c0));
                reportSubBtn.setClickable(false);
                break;
            case 4:
                reportSubBtn.setText(getResources().getString(R.string.run_state_jie_shu));
                reportSubBtn.setTextColor(getResources().getColor(R.color.white));
                reportSubBtn.setBackgroundColor(getResources().getColor(R.color.color_c0c0c0));
                reportSubBtn.setClickable(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        reportSubBtn.setOnClickListener(this);
        mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ResearchReportDetailActivity.this.finish();
            }
        });


        mUIRecyclerLayout.setOnScrollListener(new RecyclerViewScrollLisenter());
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on and clears the cursor, so the request starts
                // again at the first page.
                mUIRecyclerLayout.enableLoadMore(true);
                param_latest_stamp = "";
                ResearchReportContentLogic.getInstance().fetchResearchReportAffixListData(guid, true, param_latest_stamp);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the cursor left by the previous page, so pages follow in order.
                ResearchReportContentLogic.getInstance().fetchResearchReportAffixListData(guid, false, param_latest_stamp);
            }
        });

        researchReportContentAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Attachment rows open a PDF viewer. The URL is the affix-info endpoint plus the
                // attachment id, with the cached access token added as a query parameter.
                if (researchReportContentAdapter.getDataList().get(position) instanceof ResearchReportContentEntity) {
                    ResearchReportContentEntity entity = (ResearchReportContentEntity) researchReportContentAdapter.getDataList().get(position);
                    String attachId = entity.getAttachId();
                    String url = VallenoCommonApiConstants.API_RESEARCH_REPORT_AFFIX_INFO + attachId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
                    String title = entity.getTitle();
                    PdfAffixLogic.getInstance().JumpToPdfActivity(title, url);

                } else if (researchReportContentAdapter.getDataList().get(position) instanceof ResearchReportEntity) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(researchReport.getAdvisor().get_id());
                    routerParamEntity.setDefaultParam("内参");
                    URLRouter.from(ResearchReportDetailActivity.this)
                            .jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                }


            }
        });
        // The right toolbar icon routes to the report's introduction page, passing the same guid
        // this screen loaded.
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                routerParamEntity.setData(guid);
                URLRouter.from(ResearchReportDetailActivity.this)
                        .jump("ihayner://researchreportintro:10016?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    public void onGetResearchReportContentSuccess(List<IRecyclerData> dataList, boolean isPullToRefresh, boolean hasMore) {
        // The page must hold at least two entries, because the second-to-last one is read as the
        // last attachment. When it is an attachment, its id becomes the next cursor; otherwise the
        // cursor keeps its old value.
        fetchContentSuccess = true;
        Logging.i("Mytag", "内参内容请求成功");
        this.dataList = dataList;
        this.isPullToRefresh = isPullToRefresh;
        this.hasMore = hasMore;
        //从接口里拿到传参需要的参数latest_stamp
        if (dataList.get(dataList.size() - 2) instanceof ResearchReportContentEntity)
            param_latest_stamp = ((ResearchReportContentEntity) dataList.get(dataList.size() - 2)).getId();
        // Renders only once the intro has arrived; otherwise onGetResearchReportIntroSuccess does
        // it when the intro lands.
        if (fetchIntroSuccess)
            initDetailViewData();
    }

    @Override
    public void onGetResearchReportContentFailed(String msg) {
        // Stops the refresh spinner and the loading state before choosing an error view, so the
        // list does not stay stuck mid-refresh.
        mUIRecyclerLayout.onRefreshComplete();
        hideLoading();
        errorMsg = msg;
        smartIdentifyError();
    }

    @Override
    public void onGetResearchReportIntroSuccess(List<ResearchReportEntity> dataList) {
        fetchIntroSuccess = true;
        Logging.i("Mytag", "内参介绍请求成功");
        // Only the first entry of the result is used as the report, so the list must not be empty.
        researchReport = dataList.get(0);
        if (fetchContentSuccess)
            initDetailViewData();
    }

    @Override
    public void onGetResearchReportIntroFailed(String msg) {
        // The message is stored for smartIdentifyError, which compares it with the timeout text.
        errorMsg = msg;
        hideLoading();
        smartIdentifyError();
    }

    @Override
    public void onGetResearchReportIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText, String runDaysValues) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_xu_ding_btn:
                // Renewal is offered only when permit_continue_pay is 1. The confirm dialog states
                // the service period in days, and confirming opens the pay route with the report
                // id and product type 4. Any other value shows an information popup instead.
                if (researchReport.getPermit_continue_pay() == 1) {
                    dialogPopupWindow.title("马上续订").titleColor(ResearchReportDetailActivity.this.getResources().getColor(R.color.color_ff7c3e))
                            .content("续订产品是指再次购买产品一个周期的服务，即将再次拥有" + researchReport.getService_period() + "天该服务。")
                            .leftBtn("取消").leftBtnColor(getResources().getColor(R.color.grayA))
                            .rightBtn("续订").rightBtnColor(getResources().getColor(R.color.white)).rightBtnBgColor(getResources().getColor(R.color.color_ff7c3e))
                            .setLeftRightClickListener(new OnLeftRightClickListener() {
                                @Override
                                public void onLeftClick() {
                                    dialogPopupWindow.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pay_product_id_key", researchReport.getId());
                                    bundle.putInt("pay_product_type_key", 4);
                                    UIHelper.startAcitivtyByRouter(ResearchReportDetailActivity.this, "ihayner://pay:10009", bundle);
                                    dialogPopupWindow.dismiss();
                                }
                            }).showPopupWindow();

                } else {
                    infoPopupWindow.title("提示信息").content("您的产品还有很多使用时间，过几天再来续订吧！")
                            .okBtn("确认").setOnOkClickListener(new OnOKClickListener() {
                        @Override
                        public void onOkClick() {
                            infoPopupWindow.dismiss();
                        }
                    }).showPopupWindow();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void smartIdentifyError() {
        // While connected, a message equal to the timeout string shows the error view and any
        // other message shows the empty view; with no connection the network error view is shown.
        // In each case the toolbar is then made opaque so it stays readable over that view.
        if (NetworkUtils.isConnected(mContext)) {
            if (TextUtils.equals(errorMsg, getResources().getString(R.string.network_connection_timeout_exception))) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showNetworkErrorView();
        }
        mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
    }

    /**
     * 重新加载事件监听
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading requests the intro and the first content page again, and clears the
                // cursor just as a pull-to-refresh does.
                showLoadingView();
                ResearchReportIntroLogic.getInstance().fetchResearchReportIntroData(guid);
                param_latest_stamp = "";
                ResearchReportContentLogic.getInstance().fetchResearchReportAffixListData(guid, true, param_latest_stamp);
            }
        };
    }

    /**
     * 监听recyclerView滑动距离的listener
     */
    private class RecyclerViewScrollLisenter extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logging.i("Mytag", "getScollYDistance：" + getRecyclerScollYDistance());
            // Below 60 the toolbar stays translucent over the header; at 60 or more it switches to
            // its opaque background. For example, a distance of 59 keeps it translucent and 60
            // makes it opaque.
            if (getRecyclerScollYDistance() >= 60) {
                Logging.i("Mytag", "设置toolbar渐变");
                mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
            } else {
                Logging.i("Mytag", "设置toolbar透明");
                mUIToolBar.setBackgroundColor(getResources().getColor(R.color.translucent));
            }
        }
    }

    /**
     * Estimates how far the list has scrolled: the first visible position times that row's height,
     * minus its top offset. For example, position 2, height 100 and top -30 give 230. The result
     * is exact only when the rows above have that same height.
     */
    public int getRecyclerScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
