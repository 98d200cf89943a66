/*
 * Shows the details of one item, identified by a guid passed in the router parameter. The header
 * shows the title, state badge, advisor and service end date, and the list below shows paged
 * messages. initData asks SilkBagIntroLogic for the header data; onGetSilkBagIntroSuccess stores
 * the first entity in silkBagEntity and fills the header. Pull-to-refresh and load-more ask
 * SilkBagDetailLogic for message pages, using param_latest_stamp as the paging cursor, and
 * onGetSilkBagDetailSuccess merges each page into the adapter. Failures from either source go
 * through smartIdentifyError, which picks an error, empty or network view. The click handlers read
 * silkBagEntity, which stays null until the intro callback arrives.
 */
package com.valleno.nniu.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.silkbag.SilkBagDetailMsgEntity;
import com.valleno.domain.dto.silkbag.SilkBagEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SilkBagDetailLogic;
import com.valleno.nniu.mvc.controller.SilkBagIntroLogic;
import com.valleno.nniu.mvc.observer.SilkBagDetailObserver;
import com.valleno.nniu.mvc.observer.SilkBagIntroObserver;
import com.valleno.nniu.ui.adapter.SilkBagDetailAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SilkBagDetailActivity extends BaseActivity implements SilkBagDetailObserver, SilkBagIntroObserver, View.OnClickListener {
    private DialogPopupWindow dialogPopupWindow;
    private InfoPopupWindow infoPopupWindow;
    private View mContentLayout;
    private String guid;
    private String errorMsg;
    private UIImageView acvisorHeader;
    private UITextView acvisorName;
    private UITextView xuDIng;
    private UITextView acvisorLevelName;
    private UITextView serviceEndDate;
    private UITextView daysServiceWillEnd;
    private UITextView silkBagTitlel;
    private SilkBagDetailAdapter mSilkBagDetailAdapter;
    /**
     * Paging cursor: an empty string asks for the first page, otherwise it holds the _id of the
     * last message received.
     */
    private String param_latest_stamp;
    /**
     * Null until onGetSilkBagIntroSuccess runs; the header, renew and advisor click handlers
     * dereference it.
     */
    private SilkBagEntity silkBagEntity;
    private UIRecyclerLayout mUIRecyclerLayout;
    private UITextView silkBagState;


    @Override
    public void addObserver() {
        // Registers this activity with both singleton logic objects so their success and failure
        // callbacks reach the observer methods below; removeObserver undoes both registrations.
        super.addObserver();
        SilkBagDetailLogic.getInstance().addObserver(this);
        SilkBagIntroLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SilkBagDetailLogic.getInstance().removeObserver(this);
        SilkBagIntroLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The detail layout is inflated without attaching it; the state layout then holds it as
        // its content, starting in the loading state.
        mContentLayout = inflater.inflate(R.layout.activity_silk_bag_detail, mStateLayout, false);

        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
        // Must run after setContentView above, because initContentLayout looks up the inflated
        // views through the activity's findViewById.
        initContentLayout();

    }

    private void initContentLayout() {
        silkBagTitlel = (UITextView) findViewById(R.id.silk_bag_detail_title);
        silkBagState = (UITextView) findViewById(R.id.silk_bag_detail_state);
        acvisorHeader = (UIImageView) findViewById(R.id.advisor_header_image);
        acvisorName = (UITextView) findViewById(R.id.advisor_name);
        acvisorLevelName = (UITextView) findViewById(R.id.advisor_level_name);
        serviceEndDate = (UITextView) findViewById(R.id.end_service_date_time);
        daysServiceWillEnd = (UITextView) findViewById(R.id.end_service_days);
        xuDIng = (UITextView) findViewById(R.id.renew_immediately);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setTitle(getResources().getString(R.string.silk_bag_detail));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.jump_product_intro), 18.0F, 18.0F);
        UILinearLayoutManager linearLayoutManager = new UILinearLayoutManager(mContext);
        // Auto-measure is turned off on the linear layout manager for this list.
        linearLayoutManager.setAutoMeasureEnabled(false);
        mUIRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.silk_bag_detail_recycler);
        mUIRecyclerLayout.setLayoutManager(linearLayoutManager);
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initData() {
        super.initData();
        dialogPopupWindow = new DialogPopupWindow(this);
        infoPopupWindow = new InfoPopupWindow(this);

        // Start at the first page of messages.
        param_latest_stamp = "";
        mSilkBagDetailAdapter = new SilkBagDetailAdapter();
        mUIRecyclerLayout.setAdapter(mSilkBagDetailAdapter);

        try {
            // guid is taken from the router parameter and used for every intro and detail request.
            // Without a router parameter the error view is shown. A NullPointerException during
            // the request shows the empty view instead.
            if (mRouterParamEntity != null) {
                guid = mRouterParamEntity.getData();
                SilkBagIntroLogic.getInstance().fetchSilkBagIntroductMsg(guid);
            } else {
                showErrorView();
            }
        } catch (NullPointerException e) {
            showEmptyView();
        }
    }

    private void initDetailViewData() {
        // For state 3 or 4 the renew button is hidden with INVISIBLE, so it still takes up its
        // space in the layout.
        if (silkBagEntity.getState_v2() == 3 || silkBagEntity.getState_v2() == 4) {
            xuDIng.setVisibility(View.INVISIBLE);
        }
        silkBagTitlel.setText(silkBagEntity.getTitle());
        acvisorHeader.setImageByURL(silkBagEntity.getAdvisor().getAvatar());
        acvisorName.setText(silkBagEntity.getAdvisor().getName());
        acvisorLevelName.setText(silkBagEntity.getAdvisor().getLevel_name());
        // The end time is in seconds; multiplying by 1000 gives the milliseconds that the date
        // formatting and the day count expect.
        serviceEndDate.setText(TimeUtils.TimeStamp2Date(Long.valueOf(silkBagEntity.getMy_service_endtime() * 1000L), "yyyy-MM-dd"));
        int days = TimeUtils.getApartDays(new Date().getTime(), silkBagEntity.getMy_service_endtime() * 1000L);
        // The text puts a three-character prefix before the number, so the digits start at index 3
        // and end at the index of "天". For example, with days = 7 the span covers only [3, 4), the
        // "7".
        String serviceRemainingTime = "（还剩" + days + "天）";
        // With more than 15 days left, and a state other than 4, this method does not set or show
        // the remaining-days text. With days ≤ 0, or state 4, it shows the expired text instead.
        if (days > 0 && silkBagEntity.getState_v2() != 4) {
            // Highlight the remaining day count when the service ends within 15 days
            if (days > 0 && days <= 15) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(serviceRemainingTime);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF514D"));
                // The highlighted number is drawn 10 pixels larger than the view's current text
                // size.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) daysServiceWillEnd.getTextSize() + 10);
                spannableStringBuilder.setSpan(foregroundColorSpan, 3, serviceRemainingTime.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(absoluteSizeSpan, 3, serviceRemainingTime.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                daysServiceWillEnd.setVisibility(View.VISIBLE);
                daysServiceWillEnd.setText(spannableStringBuilder);

            }
        } else {
            daysServiceWillEnd.setVisibility(View.VISIBLE);
            daysServiceWillEnd.setText("（已到期）");
        }

        try {
            // Each of the run states 1 to 4 gets its own label, background and text color. Any
            // other value leaves the badge as it is in the layout. Exceptions are only logged, so
            // the rest of the screen still shows.
            switch (silkBagEntity.getState_v2()) {
                case 1:
                    silkBagState.setText(mContext.getResources().getString(R.string.run_state_yu_shou));
                    silkBagState.setBackgroundResource(R.drawable.product_shape_pre_sale);
                    silkBagState.setTextColor(getResources().getColor(R.color.product_color_pre_sale));

                    break;
                case 2:
                    silkBagState.setText(mContext.getResources().getString(R.string.run_state_yunxing));
                    silkBagState.setBackgroundResource(R.drawable.product_shape_in_operation);
                    silkBagState.setTextColor(getResources().getColor(R.color.product_color_in_operation));
                    break;
                case 3:
                    silkBagState.setText(mContext.getResources().getString(R.string.run_state_ting_shou));
                    silkBagState.setBackgroundResource(R.drawable.product_shape_stopped_sale);
                    silkBagState.setTextColor(getResources().getColor(R.color.product_color_stopped_sale));

                    break;

                case 4:
                    silkBagState.setText(mContext.getResources().getString(R.string.run_state_jie_shu));
                    silkBagState.setBackgroundResource(R.drawable.product_shape_already_over);
                    silkBagState.setTextColor(getResources().getColor(R.color.product_color_already_over));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logging.i("cyc", e.getClass().getName() + ":" + e.getMessage());
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        acvisorHeader.setOnClickListener(this);
        xuDIng.setOnClickListener(this);
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on, since an earlier last page may have disabled
                // it. It then resets the cursor and asks for the first page.
                mUIRecyclerLayout.enableLoadMore(true);
                param_latest_stamp = "";
                SilkBagDetailLogic.getInstance().fetchSilkBagDetailData(guid, true, param_latest_stamp);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current cursor with isPullToRefresh false, so the result is
                // appended rather than replacing the list.
                SilkBagDetailLogic.getInstance().fetchSilkBagDetailData(guid, false, param_latest_stamp);
            }
        });
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                routerParamEntity.setData(guid);
                // The guid is wrapped in a RouterParamEntity, serialized and passed as the "param"
                // query value of the intro route.
                URLRouter.from(SilkBagDetailActivity.this).jump("ihayner://silkbagintro:10014?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    public void onGetSilkBagDetailSuccess(List<SilkBagDetailMsgEntity> detailMsgEntities, boolean isPullToRefresh, boolean hasMore, String latest_stamp) {
        showContentView();
        if (!detailMsgEntities.isEmpty()) {
            // The cursor only moves when the page has entries; an empty page keeps the previous
            // cursor.
            param_latest_stamp = detailMsgEntities.get(detailMsgEntities.size() - 1).get_id();
        }
        if (isPullToRefresh) {
            mSilkBagDetailAdapter.clearAll();
            mSilkBagDetailAdapter.refresh(detailMsgEntities);
        } else {
            // Builds a new list: the current entries with the last one removed, then the new page.
            // This expects the adapter to hold at least one entry when load-more results arrive.
            List<SilkBagDetailMsgEntity> list = new ArrayList<SilkBagDetailMsgEntity>();
            list.addAll(mSilkBagDetailAdapter.getDataList());
            list.remove(list.size() - 1);
            list.addAll(detailMsgEntities);
            mSilkBagDetailAdapter.refresh(list);
        }
        // On the last page, load-more is disabled. The "no more" toast appears only for load-more,
        // not for a refresh that happens to return the last page.
        if (!hasMore) {
            if (!isPullToRefresh) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.not_have_more_msg));
            }
            mUIRecyclerLayout.enableLoadMore(false);
        }
        mUIRecyclerLayout.onRefreshComplete();
        hideLoading();
    }

    @Override
    public void onGetSilkBagDetailFailed(String errorMsg) {
        // The message is kept so smartIdentifyError can compare it with the timeout string.
        this.errorMsg = errorMsg;
        mUIRecyclerLayout.onRefreshComplete();
        hideLoading();
        smartIdentifyError();
    }

    @Override
    public void onClick(View v) {
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        switch (v.getId()) {
            case R.id.renew_immediately:
                // Renewal is offered only when permit_continue_pay is 1. The dialog text includes
                // the service period in days. Any other value shows an info popup instead.
                if (silkBagEntity.getPermit_continue_pay() == 1) {
                    dialogPopupWindow.title("马上续订")
                            .titleColor(getResources().getColor(R.color.color_ff7c3e))
                            .content("续订产品是指再次购买产品一个周期的服务，即将再次拥有" + silkBagEntity.getService_period() + "天该服务。")
                            .leftBtn("取消")
                            .leftBtnColor(getResources().getColor(R.color.grayA))
                            .rightBtn("续订")
                            .rightBtnColor(getResources().getColor(R.color.white))
                            .rightBtnBgColor(getResources().getColor(R.color.color_ff7c3e))
                            .setLeftRightClickListener(new OnLeftRightClickListener() {
                                @Override
                                public void onLeftClick() {
                                    dialogPopupWindow.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Bundle bundle = new Bundle();
                                    // The pay screen gets the entity's _id and product type 1
                                    // under these bundle keys.
                                    bundle.putString("pay_product_id_key", silkBagEntity.get_id());
                                    bundle.putInt("pay_product_type_key", 1);
                                    UIHelper.startAcitivtyByRouter(SilkBagDetailActivity.this, "ihayner://pay:10009", bundle);
                                    dialogPopupWindow.dismiss();

                                }
                            }).
                            showPopupWindow();
                } else {
                    infoPopupWindow.title("提示信息")
                            .content("您的产品还有很多使用时间，过几天再来续订吧！")
                            .okBtn("确认")
                            .setOnOkClickListener(new OnOKClickListener() {
                                @Override
                                public void onOkClick() {
                                    infoPopupWindow.dismiss();
                                }
                            }).showPopupWindow();
                }
                break;
            case R.id.advisor_header_image:
                // Opens the advisor's route using the advisor's _id, with the silk_bag string as
                // the default parameter.
                routerParamEntity.setData(silkBagEntity.getAdvisor().get_id());
                routerParamEntity.setDefaultParam(getResources().getString(R.string.silk_bag));
                URLRouter.from(this).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSilkBagIntroSuccess(List<SilkBagEntity> dataList) {
        // Only the first entity is used, so the list is expected to be non-empty.
        silkBagEntity = dataList.get(0);
        initDetailViewData();
    }

    @Override
    public void onGetSilkBagIntroFailed(String errorMsg) {
        this.errorMsg = errorMsg;
        smartIdentifyError();
    }

    /**
     * The subscribe-button callback is ignored on this screen.
     */
    @Override
    public void onGetSilkBagIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText, String runDaysValues) {

    }

    @Override
    protected void smartIdentifyError() {
        // The toolbar's intro button is hidden when the header data never loaded.
        if (silkBagEntity == null) {
            mUIToolBar.setRightButtonVisibility(false);
        }
        if (NetworkUtils.isConnected(mContext)) {
            // While connected, a message equal to the timeout string shows the error view, and any
            // other message shows the empty view. Without a connection the network-error view is
            // shown.
            if (TextUtils.equals(errorMsg, getResources().getString(R.string.network_connection_timeout_exception))) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showNetworkErrorView();
        }
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view again and requests both the intro and the first
                // message page, resetting the cursor so the reload starts from the top.
                showLoadingView();
                SilkBagIntroLogic.getInstance().fetchSilkBagIntroductMsg(guid);
                param_latest_stamp = "";
                SilkBagDetailLogic.getInstance().fetchSilkBagDetailData(guid, true, param_latest_stamp);
            }
        };
    }


}
