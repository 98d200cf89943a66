/*
 * Shows the detail screen for one product whose id comes from the router parameter. onResume calls
 * setRefreshing, and the refresh listener asks the ZunXiangCaoPanDetailLogic singleton for the
 * detail. The observer callbacks return a ready-made item list plus the detail object. The success
 * callback stores the object, builds the payment entity from its buy cycles, sets the pay bar and
 * popup state, and hands the list to the adapter, whose registered binders render each item class.
 * The stored detail is then read by the share action and the FspPoupouWindow start button.
 * Observers on the logic singleton and on FspHelper are added and removed together, and
 * onBuyComplete triggers another refresh.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldevio.uibox.api.OnRefreshListener;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.QMUIStatusBarHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.popupwindow.impl.PayPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.BuyCyclesData;
import com.sz.strategy.domain.ListTitle4Data;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StockData;
import com.sz.strategy.domain.StrategyNoTiaoCangData;
import com.sz.strategy.domain.StrategyServiceInfo;
import com.sz.strategy.domain.StrategyTipData;
import com.sz.strategy.domain.TradesList;
import com.sz.strategy.domain.ZunXiangCaoPanDetailData;
import com.sz.strategy.domain.ZunXiangCaoPanTiaoCangData;
import com.sz.strategy.mvc.logic.ZunXiangCaoPanDetailLogic;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanDetailObserver;
import com.sz.strategy.ui.adapter.viewbinder.ListTitle4ViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ProfitViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyNoTiaoCangViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyServiceInfoViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyTipViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.TradesViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanDetailHeaderViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanHistoryViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZxcpCurrentChiCangViewBinder;

import help.ShareSDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * 尊享操盘详情界面
 */
public class ZunXiangCaoPanDetailActivity2 extends BoxActivity implements ZunXiangCaoPanDetailObserver ,FpsCallBack {

    /**
     * Product id read from the router parameter in initData; it is passed to every detail fetch
     * and carried to the history screen jump.
     */
    private String mID;

    /**
     * Last detail delivered by a successful fetch; it is null until then, which share() checks
     * before building its text.
     */
    private ZunXiangCaoPanDetailData mZunXiangCaoPanDetailData;
    /**
     * Created in initData; after a fetch of a bought product it is shown while getIsAuth is not 1,
     * and made dismissable and closed once it is 1.
     */
    private FspPoupouWindow mFspPoupouWindow;

    @Override
    protected void initWithState() {
        // Starts in the loading state, so no content shows until a fetch result calls
        // showContentView or smartIdentifyError.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // FspHelper callbacks land in the FpsCallBack methods below; removeObserver clears them
        // with removeFspCallback, which takes no argument.
        FspHelper.addFpsCallBack(this);
        ZunXiangCaoPanDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FspHelper.removeFspCallback();
        ZunXiangCaoPanDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The detail arrives as one complete list per request, so load-more stays off.
        mUIBox.enableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        mFspPoupouWindow = new FspPoupouWindow(this);
        mID = mRouterParamEntity.getData();
        // Placeholder title until onFetchZXCPDetailSuccess replaces it with the product name.
        mUIToolBar.setTitle("--");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.share134), 17, 17);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from another screen reloads the detail, the pay
        // bar and the popup state.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Each registration maps a model class that may appear in the list from the logic to the
        // binder that draws it; the list can only contain classes registered here.
        mBoxAdapter.register(ZunXiangCaoPanDetailData.class, new ZunXiangCaoPanDetailHeaderViewBinder())
                .register(ProfitDataList.class, new ProfitViewBinder())
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(ZunXiangCaoPanTiaoCangData.class, new ZunXiangCaoPanHistoryViewBinder())
                .register(TradesList.class, new TradesViewBinder())
                .register(StockData.class, new ZxcpCurrentChiCangViewBinder())
                .register(StrategyTipData.class, new StrategyTipViewBinder())
                .register(StrategyServiceInfo.class, new StrategyServiceInfoViewBinder())
                .register(StrategyNoTiaoCangData.class, new StrategyNoTiaoCangViewBinder())
                .register(ListTitle4Data.class,new ListTitle4ViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Besides the id, the logic receives a click listener that opens the history
                // screen for the same id by routing with a RouterParamEntity serialized to a JSON
                // string.
                ZunXiangCaoPanDetailLogic.getInstance().fetchZunXiangCaoPanDetail(mID, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity entity = new RouterParamEntity();
                        entity.setData(mID);
                        URLRouter.from(mContext).jump("ihayner://zunxiangcaopanhistory:10047", ParseJackson.parseObjectToLightString(entity));
                    }
                });
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        mFspPoupouWindow.setFspStartClickListener(new FspPoupouWindow.OnFspPoupuWindowClickListener() {
            @Override
            public void onClick(View view) {
                // Signed parameters are fetched first. On success, the helper starts with them
                // plus the stored detail's product id and risk score, both converted to strings.
                // On error, the message is shown as a toast.
                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                    @Override
                    public void onGetFspParamsListner(String sign, int stamp, String partnerId, String fps_key) {
                        FspHelper.startFps(mContext, sign, fps_key, partnerId, String.valueOf(stamp), mZunXiangCaoPanDetailData.getProductId(), String.valueOf(mZunXiangCaoPanDetailData.getRiskScore()));
                    }

                    @Override
                    public void onErro(String msg) {
                        ToastUtils.showToastByTime(mContext,msg);
                    }
                });
            }
        });
    }

    @Override
    public void onFetchZXCPDetailSuccess(List<Object> datas, ZunXiangCaoPanDetailData data) {
        // Stored first, because setProductState, the popup check below and later share or FSP
        // clicks all read this field.
        mZunXiangCaoPanDetailData = data;
        showContentView();
        // Each buy cycle becomes one PayInfo option; a null cycle list leaves the option list
        // empty instead of failing.
        List<PayPopupWindow.PayInfo> payInfos = new ArrayList<PayPopupWindow.PayInfo>();
        List<BuyCyclesData> buyCycles = data.getBuyCycles();
        if (buyCycles != null) {
            for (BuyCyclesData buyCyclesData : buyCycles) {
                payInfos.add(new PayPopupWindow.PayInfo(buyCyclesData.getPrice(), buyCyclesData.getDiscountProb(), buyCyclesData.getNum(), buyCyclesData.getTimeType(), buyCyclesData.getRealPrice()));
            }
        }
        // The inherited mPayEntity describes this product for the pay popup, with the fixed prompt
        // asking the user to choose a service period.
        mPayEntity = new PayPopupWindow.PayEntity(data.getProductId(), data.getProductType(), data.getName(), "请选择产品服务周期", payInfos);
        setProductState();
        mUIToolBar.setTitle(data.getName());
        showContentView();
        mPayLayout.setVisibility(View.VISIBLE);
        mBoxAdapter.refresh(datas);
        mUIBox.onRefreshComplete();

        // Only bought products affect the popup: getIsAuth equal to 1 makes it dismissable and
        // closes it, and any other value shows it. Unbought products leave it as it was.
        if (mZunXiangCaoPanDetailData.isBuy()) {
            if (mZunXiangCaoPanDetailData.getIsAuth() == 1) {
                mFspPoupouWindow.setCanDismiss(true);
                mFspPoupouWindow.dismiss();
            } else {
                mFspPoupouWindow.showPopupWindow();

            }
        }
    }

    /**
     * Chooses the pay bar look, resetting the gradient background first. Bought with getCanRenew 1
     * shows the days left and a renew-with-discount button. Bought, not renewable and with no buy
     * cycles greys the bar, makes it unclickable and shows only the days. Bought, not renewable
     * but with cycles changes nothing else. Not bought shows the subscribe button and hides the
     * price text. For example, getDays() of 30 gives the text 还可使用30天.
     */
    private void setProductState() {
        mPayLayout.setBackgroundResource(R.drawable.shape_pay_gradient_bg);
        if (mZunXiangCaoPanDetailData.isBuy()) {
            if (mZunXiangCaoPanDetailData.getCanRenew() == 1) {
                mPayLayout.setClickable(true);
                mPayLayout.setVisibility(View.VISIBLE);
                mPayDaysTV.setVisibility(View.VISIBLE);
                mPayDaysTV.setText("还可使用" + mZunXiangCaoPanDetailData.getDays() + "天");
                mPayBtn.setVisibility(View.VISIBLE);
                mPayBtn.setText("续费享折扣");
            } else {
                if (mZunXiangCaoPanDetailData.getBuyCycles() == null || mZunXiangCaoPanDetailData.getBuyCycles().size() == 0) {
                    mPayLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setClickable(false);
                    mPayLayout.setBackgroundColor(Color.parseColor("#C8C8C8"));
                    mPayDaysTV.setText("还可使用" + mZunXiangCaoPanDetailData.getDays() + "天");
                    mPayDaysTV.setVisibility(View.VISIBLE);
                    mPayBtn.setVisibility(View.GONE);
                }
            }
        } else {
            mPayLayout.setClickable(true);
            mPayLayout.setVisibility(View.VISIBLE);
            mPayDaysTV.setText(mZunXiangCaoPanDetailData.getPrice());
            mPayDaysTV.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.VISIBLE);
            mPayBtn.setText("立即订阅");
        }
    }

    @Override
    public void onFetchZXCPDetailFailed(String msg) {
        // The message is not used; the base class's smartIdentifyError picks the error
        // presentation.
        smartIdentifyError();
    }

    @Override
    public void onFetchProfitHistoryStart() {
        // Shows a blocking loading indicator while the logic fetches profit history;
        // onFetchProfitHistoryFinish hides it.
        showLoading();
    }

    @Override
    public void onFetchProfitHistoryFinish() {
        hideLoading();
    }

    private void share() {
        // Without a fetched detail there is no name or profit to share, so only a retry toast
        // appears.
        if (mZunXiangCaoPanDetailData == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
        }else {
            // The description joins the product name, the total profit formatted by
            // DoubleToPercentformat with arguments 8 and 2, and the run days; for example,
            // getRunDays() of 120 puts 已运行120天 into the text.
            String desc = "【" + mZunXiangCaoPanDetailData.getName() + "】股票操作总收益率达到" + DoubleToPercentformat.getPercentFormat(
                    mZunXiangCaoPanDetailData.getProfitTotal(), 8, 2) + "，已运行" + mZunXiangCaoPanDetailData.getRunDays() + "天，快来看看吧";
            // Share content and the result callback are set on the singleton before the picker
            // opens, so each platform method below shares this same content and reports success,
            // error or cancel by toast.
            ShareSDKUtils.getInstance().initShareData("尊享操盘",
                    desc, "https://cdn.example/logo/ic_launcher.png?app_version=200",
                    "https://download.example/download/download.html", "示例应用", "https://download.example/download/download.html",
                    "https://download.example/download/download.html").setShareCallback(new ShareSDKUtils.ShareCallback() {
                @Override
                public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtils.showShortToast(mContext, "分享成功");

                }

                @Override
                public void shareError(Platform platform, int i, Throwable throwable) {
                    Logging.i("----------MyLogging", "分享错误" + throwable);
                    ToastUtils.showShortToast(mContext, "分享错误");
                }

                @Override
                public void shareCancel(Platform platform, int i) {
                    ToastUtils.showShortToast(mContext, "分享取消");
                }
            });
            new SharePopupWindow(this).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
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

                    // If the Weibo client is not usable on the device, SinaShareActivity is opened
                    // instead of the SDK share call.
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    if (!sina.isClientValid()){ //判断新浪微博客户端是否可用
                        Logging.i("----------MyLogging", "开启SinaShareActivity============");
                        UIHelper.startActivity(ZunXiangCaoPanDetailActivity2.this, SinaShareActivity.class);
                    }else {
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

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * FSP failure, risk evaluation and real-name callbacks are received but cause no change on
     * this screen.
     */
    @Override
    public void onFpsFailed(int errorCode, String msg) {

    }

    @Override
    public void riskEvaluationCallBack(String riskName, int riskScore) {

    }

    @Override
    public void realAuthCallBack(int authState) {

    }

    @Override
    public void onBuyComplete() {
        // After a purchase the detail is reloaded, so the pay bar and the authentication popup
        // reflect the new bought state.
        mUIBox.setRefreshing();
    }
}
