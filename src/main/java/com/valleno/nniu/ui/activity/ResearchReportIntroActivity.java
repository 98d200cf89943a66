/*
 * Shows the detail page of one research report and lets the user share it or subscribe to it. The
 * report id arrives as router data in initData and is fetched again on every onResume. The
 * singleton ResearchReportIntroLogic answers through the observer callbacks. A successful fetch
 * fills the views and asks the logic for the subscribe button's text and flags. Those flags
 * decide, in onClick, whether tapping the button opens sign-in, a renewal dialog, an info popup or
 * the pay page. When the activity finishes, it reports through setResult whether the report's paid
 * state changed while it was open.
 */
package com.valleno.nniu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.imagepicker.DoubleUtils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ResearchReportIntroLogic;
import com.valleno.nniu.mvc.observer.ResearchReportIntroObserver;

import help.ShareSDKUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * Acts as the observer for ResearchReportIntroLogic and as the click listener for the advisor row
 * and the subscribe button.
 */
public class ResearchReportIntroActivity extends BaseActivity implements ResearchReportIntroObserver, View.OnClickListener {

    /**
     * Reused for the renewal confirmation each time a paid, renewable report's subscribe button is
     * tapped.
     */
    private DialogPopupWindow dialogPopupWindow;
    /**
     * Reused for the notice shown when a paid report cannot be renewed yet.
     */
    private InfoPopupWindow infoPopupWindow;

    private RelativeLayout toAdvisorPage;
    private UITextView reportTitle;
    private UITextView reportState;
    private UITextView reportDescription;
    private UITextView reportServiceTerm;
    private UITextView reportApplyTo;
    private UITextView reportRiskTip;
    private UITextView startOrStopSellDate;
    private UITextView startOrStopSellDays;
    private RelativeLayout startOrStopSellInfo;
    private ImageView serviceTermImage;

    private UIImageView reportAdvisorHeader;
    private UITextView reportAdvisorName;
    private UITextView reportAdvisorLevelName;

    private UITextView reportSubBtn;
    private LinearLayout reportBottomBtn;

    private NestedScrollView nestedScrollView;

    private UITextView reportSubPrice;

    /**
     * Last failure message from the logic, compared in smartIdentifyError against the timeout
     * string to pick which error view to show.
     */
    private String errorMsg;

    private AppBarLayout mAppBarLayout;
    private View mContentLayout;

    /**
     * Report id taken from the router parameters and passed to every fetch; it stays null when no
     * parameters arrived.
     */
    private String guid;

    private Bundle bundle;

    private UITextView mResearchReportSourcePrice;

    /**
     * Holds element 0 of the latest successful fetch; it is null until the first success, and the
     * share button and finish check for that.
     */
    private ResearchReportEntity researchReport;
    /**
     * True until the first successful fetch, so isPay is captured only from the first response and
     * not from later refreshes.
     */
    private boolean isFirstIn;

    /**
     * Set by the logic's button callback; while false, taps on the subscribe button do nothing.
     */
    private boolean isClickable;
    /**
     * Set by the logic's button callback; while false, tapping the subscribe button sends the user
     * to sign in instead of paying.
     */
    private boolean isSignIn= false;

    private static String subBtnText;

    /**
     * Paid flag from the first loaded response; finish compares it with the latest response to
     * tell whether a purchase happened during this visit.
     */
    private int isPay= 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.report_toolbar_status_laout;
    }

    /**
     * Registers with the singleton logic so fetch results reach this activity; removeObserver
     * undoes it.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        ResearchReportIntroLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ResearchReportIntroLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Marks the next successful fetch as the first one, so its paid flag becomes the baseline
        // in isPay.
        this.isFirstIn = true;

        //初始化内容布局
        mContentLayout = inflater.inflate(R.layout.activity_research_report_intro_new, mStateLayout, false);
        // Starts in the loading state; a later callback switches to the content view or to an
        // error view.
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);

        //初始化内容布局中的控件
        initContentLayout();
    }

    private void initContentLayout() {
        nestedScrollView = (NestedScrollView) findViewById(R.id.report_intro_scroll_view);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setTitle(getResources().getString(R.string.reference_intro));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));

        //设置分享按钮
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black), 18, 18);

        // The toolbar starts translucent over the content; the scroll listener and the error paths
        // switch it to the opaque background.
        mUIToolBar.setBackgroundColor(getResources().getColor(R.color.translucent));

        toAdvisorPage = (RelativeLayout) findViewById(R.id.research_report_advisor_view);
        reportTitle = (UITextView) findViewById(R.id.detail_research_report_title);
        reportState = (UITextView) findViewById(R.id.detail_research_report_state);
        reportDescription = (UITextView) findViewById(R.id.research_report_describe);
        reportServiceTerm = (UITextView) findViewById(R.id.research_report_service_term);
        reportRiskTip = (UITextView) findViewById(R.id.research_report_risk_tip);
        startOrStopSellDate = (UITextView) findViewById(R.id.research_report_term_date);
        startOrStopSellDays = (UITextView) findViewById(R.id.research_report_days);
        startOrStopSellInfo = (RelativeLayout) findViewById(R.id.research_report_term_info);
        serviceTermImage = (ImageView) findViewById(R.id.research_report_term_count_img);
        reportApplyTo = (UITextView) findViewById(R.id.research_report_apply_to);
        reportAdvisorName = (UITextView) findViewById(R.id.detail_research_report_name);
        reportAdvisorLevelName = (UITextView) findViewById(R.id.advisor_level_name);
        reportAdvisorHeader = (UIImageView) findViewById(R.id.detail_research_report_head);
        reportSubBtn = (UITextView) findViewById(R.id.research_report_sub_btn);
        reportSubPrice = (UITextView) findViewById(R.id.research_report_price);
        mResearchReportSourcePrice = (UITextView) findViewById(R.id.research_report_source_price);
        reportBottomBtn = (LinearLayout) findViewById(R.id.research_report_bottom_btn);
        // The original price is always drawn struck through, because it is only shown next to a
        // lower discounted price.
        mResearchReportSourcePrice.setStrikeThruText();
    }

    @Override
    public void initData() {
        super.initData();
        dialogPopupWindow = new DialogPopupWindow(this);
        infoPopupWindow = new InfoPopupWindow(this);

        // If no router parameters arrived, no id is known, so the error view is shown at once; an
        // NPE while reading them gives the empty view instead. In both cases the toolbar is made
        // opaque because there is no content under it.
        try {
            if (mRouterParamEntity != null) {
                guid = mRouterParamEntity.getData();
            } else {
                showErrorView();
                mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
            }
        } catch (NullPointerException e) {
            showEmptyView();
            mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        //绑定事件监听器
        toAdvisorPage.setOnClickListener(this);
        reportSubBtn.setOnClickListener(this);
        mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUIToolBar.setRightButtonOnClickLinster(this);

        // The toolbar turns opaque once the advisor row reaches the toolbar's bottom edge. For
        // example, with the row's top at 600 px and a 150 px toolbar, any scrollY of 450 or more
        // makes it opaque, and scrolling back below 450 makes it translucent again.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if ((toAdvisorPage.getTop() - mUIToolBar.getHeight()) <= scrollY) {
                    Logging.i("Mytag", "设置toolbar渐变");
                    mUIToolBar.setBackgroundResource(R.drawable.toolbar_bg_color);
                } else {
                    Logging.i("Mytag", "设置toolbar透明");
                    mUIToolBar.setBackgroundColor(getResources().getColor(R.color.translucent));
                }
            }
        });
        // Share button: with no report loaded, it only shows a toast, worded by whether the device
        // is online; otherwise it fills the share data and opens the platform picker.
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (researchReport == null) {
                    if (NetworkUtils.isConnected(mContext)) {
                        ToastUtils.showToastByTime(mContext, "分享失败，请重试");
                    } else {
                        ToastUtils.showToastByTime(mContext, "网络异常");
                    }
                } else {
                    // The advisor's avatar is used as the share image when an advisor exists;
                    // otherwise null is passed.
                    ShareSDKUtils.getInstance().initShareData(researchReport.getTitle(), researchReport.getSpecialty(),
                            researchReport.getAdvisor() != null ? researchReport.getAdvisor().getAvatar() : null,
                            "https://download.example/download.html", "示例应用",
                            "https://download.example/download.html", "https://download.example/download.html");
                    // The callback is set on the shared ShareSDKUtils instance before the picker
                    // opens, so each result of this share is shown as a toast here.
                    ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                        @Override
                        public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_success));
                        }

                        @Override
                        public void shareError(Platform platform, int i, Throwable throwable) {
                            Logging.i("----------MyLogging", "分享错误" + throwable);
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_error));
                        }

                        @Override
                        public void shareCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_cancel));
                        }
                    });

                    new SharePopupWindow((Activity) mContext).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
                        @Override
                        public void shareToWechat() {
                            ShareSDKUtils.getInstance().shareWeChat(mContext);
                        }

                        @Override
                        public void shareToWeChatCircle() {
                            ShareSDKUtils.getInstance().shareWeChatCircle(mContext);
                        }

                        @Override
                        public void shareToSina() {
                            // If Weibo's client is not valid, a separate sharing activity is
                            // opened instead of sharing through the SDK directly.
                            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                            if (!sinaWeibo.isClientValid()) {
                                Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                UIHelper.startActivity((Activity) mContext, SinaShareActivity.class);
                            } else {
                                ShareSDKUtils.getInstance().shareSina(mContext);
                            }
                        }

                        @Override
                        public void shareToQQ() {
                            ShareSDKUtils.getInstance().shareQQ(mContext);
                        }

                        @Override
                        public void shareToQQZone() {
                            ShareSDKUtils.getInstance().shareQZone(mContext);
                        }
                    }).showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not only on the first start, so returning from the pay or
        // sign-in page reloads the paid state and button flags; guid is null if initData found no
        // parameters.
        ResearchReportIntroLogic.getInstance().fetchResearchReportIntroData(guid);
    }

    @Override
    @RequiresApi(api = 16)
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fills the views from researchReport, which must be non-null here; empty text fields become
     * "" so no stale text stays in the views.
     */
    private void initIntroViewData() {
        reportTitle.setText(researchReport.getTitle());
        reportDescription.setText(TextUtils.isEmpty(researchReport.getSpecialty()) ? "" : researchReport.getSpecialty());
        reportRiskTip.setText(TextUtils.isEmpty(researchReport.getRiskTip()) ? "" : researchReport.getRiskTip());
        reportApplyTo.setText(TextUtils.isEmpty(researchReport.getApplyTo()) ? "" : researchReport.getApplyTo());
        reportServiceTerm.setText(researchReport.getService_period() + "天");

        // A negative discount price leaves the price text as it is and hides the original price.
        // With a non-negative discount, equal prices show the plain price; with a lower discount,
        // for example price 100 and discount 80, the discounted 80 is shown and the original 100
        // appears struck through. If the discount is higher than the price, neither branch runs.
        if(researchReport.getDiscount_price()>=0){

            if(DoubleUtils.equal(researchReport.getPrice(),researchReport.getDiscount_price())){
                reportSubPrice.setText(DecimalUtils.moneyFormat(researchReport.getPrice(),"###,###","###,##0.00")+"元/期");

                mResearchReportSourcePrice.setVisibility(View.GONE);
            } else if(researchReport.getPrice()>researchReport.getDiscount_price()){
                reportSubPrice.setText(DecimalUtils.moneyFormat(researchReport.getDiscount_price(),"###,###","###,##0.00")+"元/期");

                mResearchReportSourcePrice.setVisibility(View.VISIBLE);
                mResearchReportSourcePrice.setText("原价"+DecimalUtils.moneyFormat(researchReport.getPrice(),"###,###","###,##0.00")+"元/期");
            }
        } else {
            mResearchReportSourcePrice.setVisibility(View.GONE);
        }

        // Name and level are set only when an advisor exists; the avatar falls back to a default
        // image when the advisor or its URL is missing.
        if (researchReport.getAdvisor() != null) {
            reportAdvisorName.setText(researchReport.getAdvisor().getName());
            reportAdvisorLevelName.setText(researchReport.getAdvisor().getLevel_name());
        }
        if (researchReport.getAdvisor() != null && researchReport.getAdvisor().getAvatar() != null) {
            reportAdvisorHeader.setImageByURL(researchReport.getAdvisor().getAvatar());
        } else {
            reportAdvisorHeader.setImageResId(R.drawable.header_man);
        }
        // The four state codes set the state badge's text, background and color; any other code
        // leaves the badge and the countdown row as the layout defines them.
        switch (researchReport.getState_v2()) {
            case 1:
                reportState.setText(getResources().getString(R.string.run_state_yu_shou));
                reportState.setBackgroundResource(R.drawable.product_shape_pre_sale);
                reportState.setTextColor(getResources().getColor(R.color.product_color_pre_sale));
                // Begin time is in seconds, hence the multiplication by 1000. The countdown shows
                // only for 1 to 15 days: a start 3 days away shows its date and 3 days, while 20
                // days, or a start that has already passed, hides the row. INVISIBLE keeps the
                // row's space.
                if (researchReport.getBeginTime() != 0l) {
                    //距离开始还有几天
                    int days = (int) TimeUtils.getTimeSpanByDay((new Date()).getTime(), researchReport.getBeginTime() * 1000);
                    if (days > 0 && days <= 15) {
                        startOrStopSellDate.setText(TimeUtils.TimeStamp2Date(researchReport.getBeginTime() * 1000, "yyyy-MM-dd") + "开始");
                        startOrStopSellDays.setText("距离开始还有" + days + "天");
                    } else {
                        startOrStopSellInfo.setVisibility(View.INVISIBLE);
                    }
                } else {
                    startOrStopSellInfo.setVisibility(View.INVISIBLE);
                }

                // States 1, 3 and 4 always hide the original price, overriding the price block
                // above; only state 2 can keep the struck-through price visible.
                mResearchReportSourcePrice.setVisibility(View.GONE);
                break;
            case 2:
                reportState.setText(getResources().getString(R.string.run_state_yunxing));
                reportState.setBackgroundResource(R.drawable.product_shape_in_operation);
                reportState.setTextColor(getResources().getColor(R.color.product_color_in_operation));
                // Same 1 to 15 day rule as state 1, applied to the stop-sell time in seconds, but
                // the day count comes from getApartDays instead of getTimeSpanByDay.
                if (researchReport.getStopsell_time() != 0l) {
                    //距离停售还有几天
                    int days = TimeUtils.getApartDays((new Date()).getTime(), researchReport.getStopsell_time() * 1000);
                    if (days > 0 && days <= 15) {
                        startOrStopSellDate.setText(TimeUtils.TimeStamp2Date(researchReport.getStopsell_time() * 1000, "yyyy-MM-dd") + "将停售");
                        startOrStopSellDays.setText("距离停售还有" + days + "天");
                    } else {
                        startOrStopSellInfo.setVisibility(View.INVISIBLE);
                    }
                } else {
                    startOrStopSellInfo.setVisibility(View.INVISIBLE);
                }

                break;
            case 3:
                reportState.setText(getResources().getString(R.string.run_state_ting_shou));
                reportState.setBackgroundResource(R.drawable.product_shape_stopped_sale);
                reportState.setTextColor(getResources().getColor(R.color.product_color_stopped_sale));
                // States 3 and 4 show fixed texts and swap the countdown image instead of
                // computing days.
                startOrStopSellDate.setText("开始运行");
                startOrStopSellDays.setText(getResources().getString(R.string.run_state_ting_shou));
                serviceTermImage.setImageResource(R.drawable.report_count_down_stop_img);

                mResearchReportSourcePrice.setVisibility(View.GONE);
                break;
            case 4:
                reportState.setText(getResources().getString(R.string.run_state_jie_shu));
                reportState.setBackgroundResource(R.drawable.product_shape_already_over);
                reportState.setTextColor(getResources().getColor(R.color.product_color_already_over));
                startOrStopSellDate.setText("开始运行");
                startOrStopSellDays.setText(getResources().getString(R.string.run_state_jie_shu));
                serviceTermImage.setImageResource(R.drawable.report_count_down_end_img);

                mResearchReportSourcePrice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGetResearchReportIntroSuccess(List<ResearchReportEntity> dataList) {
        showContentView();
        //数据获取成功
        researchReport = dataList.get(0);

        // The paid flag is captured only on the first success, so later refreshes from onResume
        // can differ from it and signal a purchase in finish.
        if (isFirstIn) {
            if (researchReport != null) {
                isPay = researchReport.getIsPay();
            }
            isFirstIn = false;
        }

        // Button flags are requested before the views are filled; the answer arrives through
        // onGetResearchReportIntroSubBtnMsgAndAction.
        ResearchReportIntroLogic.getInstance().getSubBtnMsgAndAction(researchReport);
        //初始化研报信息
        initIntroViewData();
    }

    @Override
    public void onGetResearchReportIntroFailed(String errorMsg) {
        //数据获取失败
        this.errorMsg = errorMsg;
        // errorMsg must be stored first, because smartIdentifyError reads it to choose the view.
        smartIdentifyError();
    }

    /**
     * Receives the subscribe button state that onClick later reads; runDaysValues is not used
     * here.
     */
    @Override
    public void onGetResearchReportIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText, String runDaysValues) {
        //获取研报预定按钮的文本，判断是否可以预定
        this.isClickable = isClickable;
        this.isSignIn = isSignIn;
        reportSubBtn.setText(subBtnText);
        // A non-clickable button and its price are greyed out; a clickable result does not reset
        // these colors.
        if(!isClickable){
            reportSubBtn.setTextColor(getResources().getColor( R.color.white ));
            reportSubBtn.setBackgroundColor( getResources().getColor( R.color.color_c0c0c0 ) );
            reportSubPrice.setTextColor(getResources().getColor( R.color.color_c0c0c0 ));
        }
    }

    @Override
    public void onClick(View v) {
        // Built for both cases: for the advisor row it carries the advisor id, and for subscribing
        // it carries the report id.
        RouterParamEntity paramEntity = new RouterParamEntity();

        switch (v.getId()) {
            case R.id.research_report_advisor_view:
                //进入顾问详情界面
                if (researchReport.getAdvisor() == null) {
                    break;
                }
                paramEntity.setData(researchReport.getAdvisor().get_id());
                paramEntity.setDefaultParam(getResources().getString(R.string.reference));
                // The parameter entity is serialized by ParseJackson into the router URL's param
                // query value.
                URLRouter.from(this).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                break;
            case R.id.research_report_sub_btn:
                //预定研报
                paramEntity.setData(researchReport.getId());

                Bundle bundle = new Bundle();
                bundle.putString("pay_product_id_key",researchReport.getId());
                // The pay page receives the report id and product type 4. Only a report in state 2
                // also gets a router URL for the pay page to open next, pointing to the report
                // detail with the same id.
                bundle.putInt("pay_product_type_key",4);

                if(researchReport.getState_v2() ==2) {
                    bundle.putString("pay_skip_router_key", URLRouter.creatUrl("ihayner://researchreportdetail:10015",
                            ParseJackson.parseObjectToLightString(paramEntity)));
                }

                // The else below belongs to the inner if: when isClickable is false, the whole
                // block is skipped. When it is true, a signed-out user goes to sign-in, an unpaid
                // report goes straight to pay, and a paid report either offers renewal or shows a
                // notice, depending on getPermit_continue_pay.
                if(isClickable)
                if(isSignIn) {
                    if(researchReport.getIsPay()==1){

                        if(researchReport.getPermit_continue_pay()==1){

                            dialogPopupWindow.title("马上续订")
                                    .titleColor(getResources().getColor(R.color.color_ff7c3e))
                                    .content("续订产品是指再次购买产品一个周期的服务，即将再次拥有" + researchReport.getService_period() + "天该服务。")
                                    .leftBtn("取消").leftBtnColor(getResources().getColor(R.color.grayA))
                                    .rightBtn("续订").rightBtnColor(getResources().getColor(R.color.white))
                                    .rightBtnBgColor(getResources().getColor(R.color.color_ff7c3e))
                                    .setLeftRightClickListener(new OnLeftRightClickListener() {
                                        @Override
                                        public void onLeftClick() {
                                            dialogPopupWindow.dismiss();
                                        }

                                        @Override
                                        public void onRightClick() {
                                            // Renewal reuses the same bundle as a first purchase,
                                            // so the pay page gets the same id, type and, for
                                            // state 2, the same return URL.
                                            UIHelper.startAcitivtyByRouter(ResearchReportIntroActivity.this, "ihayner://pay:10009", bundle);
                                            dialogPopupWindow.dismiss();
                                        }
                                    }).showPopupWindow();
                        }else {
                            infoPopupWindow.title("提示信息")
                                    .content("您的产品还有很多使用时间，过几天再来续订吧！")
                                    .okBtn("确认")
                                    .setOnOkClickListener(new OnOKClickListener() {
                                        @Override
                                        public void onOkClick() {
                                            infoPopupWindow.dismiss();
                                        }
                                    })
                                    .showPopupWindow();
                        }

                    }else {
                        UIHelper.startAcitivtyByRouter(this, "ihayner://pay:10009", bundle);
                    }
                }else {
                    SignInLogic.getInstance().gotoSignInActivityForResult(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Online with the timeout message shows the error view; any other message while online shows
     * the empty view; offline shows the network error view. The toolbar is made opaque because the
     * content behind it is hidden.
     */
    @Override
    protected void smartIdentifyError() {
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

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before fetching again, so the next success or
                // failure callback replaces it.
                showLoadingView();
                ResearchReportIntroLogic.getInstance().fetchResearchReportIntroData(guid);
            }
        };
    }

    @Override
    public void finish() {
        // Sets a result only when a report was loaded. The flag is true when the paid state
        // differs from the first loaded value, for example 0 at open and 1 after paying and
        // resuming. It is sent with result code 102 on the starting intent.
        if(researchReport!=null) {
            boolean b = !(isPay == researchReport.getIsPay());
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_product_purchase_result_key", b);
            intent.putExtras(bundle);
            setResult(102, intent);
        }
        super.finish();
    }
}
