/*
 * Detail screen for one product, identified by the id passed in the router parameters. Each resume
 * or completed purchase restarts the refresh, and onRefresh asks the ZunXiangCaoPanDetailLogic
 * singleton to fetch with that id. Results come back through the observer callbacks registered in
 * addObserver and removed in removeObserver. On success the detail object is stored, and share()
 * and the authentication popup's start button both read it. The success path also builds the
 * payment entity, sets up the bottom pay bar, and hands the row list to mBoxAdapter, whose row
 * types map to the binders registered in initAdapter. A bought product that is not yet
 * authenticated gets the FSP popup, whose start button fetches signing parameters and then
 * launches FspHelper.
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
 * 功能描述：尊享操盘详情activity
 */
public class ZunXiangCaoPanDetailActivity extends BoxActivity implements ZunXiangCaoPanDetailObserver, FpsCallBack {
    /**
     * Read from the router data in initData; every detail fetch and every jump to the history page
     * uses this value.
     */
    private String mID;
    /**
     * Null until the first successful fetch; share() guards against that, and the popup start
     * button is reachable only after a success because the popup is shown only from
     * onFetchZXCPDetailSuccess.
     */
    private ZunXiangCaoPanDetailData mZunXiangCaoPanDetailData;
    /**
     * Created in initData and dereferenced in initEvents, so initData has to run first.
     */
    private FspPoupouWindow mFspPoupouWindow;

    @Override
    protected void initWithState() {
        // The loading state stays until a fetch either shows content or reports an error.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        FspHelper.addFpsCallBack(this);
        ZunXiangCaoPanDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        // Pairs with addObserver so that neither the FSP helper nor the logic singleton keeps
        // calling into this activity after it is torn down.
        FspHelper.removeFspCallback();
        ZunXiangCaoPanDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The detail is a single page, so only pull-to-refresh is enabled.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.white_share134),17,17);
        mUIToolBar.setBackGroudColor(R.drawable.shape_pay_gradient_bg);
    }

    @Override
    public void initData() {
        super.initData();
        mFspPoupouWindow= new FspPoupouWindow(this);
        mID = mRouterParamEntity.getData();
        // Placeholder title until onFetchZXCPDetailSuccess replaces it with the product name.
        mUIToolBar.setTitle("--");
        mUIToolBar.setTitleTextColor(Color.WHITE);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.white_back_icon));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground restarts loading, so the detail is fetched again, for
        // example after coming back from the history page.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The list passed to mBoxAdapter.refresh holds objects of these classes, and each class is
        // drawn by the binder registered beside it.
        mBoxAdapter.register(ZunXiangCaoPanDetailData.class, new ZunXiangCaoPanDetailHeaderViewBinder())
                .register(ProfitDataList.class,new ProfitViewBinder())
                .register(CommonTitleData.class,new StrategyTitleViewBinder())
                .register(ZunXiangCaoPanTiaoCangData.class,new ZunXiangCaoPanHistoryViewBinder())
                .register(TradesList.class,new TradesViewBinder())
                .register(StockData.class,new ZxcpCurrentChiCangViewBinder())
                .register(StrategyTipData.class,new StrategyTipViewBinder())
                .register(StrategyServiceInfo.class,new StrategyServiceInfoViewBinder())
                .register(StrategyNoTiaoCangData.class,new StrategyNoTiaoCangViewBinder())
                .register(ListTitle4Data.class,new ListTitle4ViewBinder())
        ;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The click listener goes to the logic together with the id; when clicked, it
                // wraps mID in a RouterParamEntity, serialises it to JSON and jumps to the history
                // route.
                ZunXiangCaoPanDetailLogic.getInstance().fetchZunXiangCaoPanDetail(mID, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity routerParamEntity = new RouterParamEntity();
                        routerParamEntity.setData(mID);
                        URLRouter.from(mContext).jump("ihayner://zunxiangcaopanhistory:10047", ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                });
            }
        });

        //点击分享
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        //认证弹窗开始按钮点击事件
        mFspPoupouWindow.setFspStartClickListener(new FspPoupouWindow.OnFspPoupuWindowClickListener() {
            @Override
            public void onClick(View view) {
                // Parameters arrive asynchronously. On success the SDK starts with the current
                // product id and risk score, and the timestamp and score are passed as strings. On
                // failure only the error code is toasted.
                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                    @Override
                    public void onGetFspParamsListner(String sign, int timeStamp, String APP_UUID, String access_key) {
                        //开启FspSDK 参数从FspLogic.getFspParams()方法获得
                        FspHelper.startFps(mContext, sign, access_key, APP_UUID, String.valueOf(timeStamp), mZunXiangCaoPanDetailData.getProductId(), String.valueOf(mZunXiangCaoPanDetailData.getRiskScore()));
                    }
                    @Override
                    public void onErro(String code) {
                        ToastUtils.showToastByTime(mContext,code);
                    }
                });
            }
        });

    }

    @Override
    public void onFetchZXCPDetailSuccess(List<Object> data, ZunXiangCaoPanDetailData zunXiangCaoPanDetailData) {
        // Stored before anything else, because setProductState, the popup check and share() all
        // read this field.
        mZunXiangCaoPanDetailData = zunXiangCaoPanDetailData;

        showContentView();

        // One PayInfo is added per buy cycle; with null or empty cycles the popup gets an empty
        // option list. For example, two cycles give two selectable periods.
        List<PayPopupWindow.PayInfo> list = new ArrayList<>();
        List<BuyCyclesData> buyCycles = zunXiangCaoPanDetailData.getBuyCycles();
        if (buyCycles != null) {
            for (BuyCyclesData buyCyclesData : buyCycles) {
                list.add(new PayPopupWindow.PayInfo(buyCyclesData.getPrice(), buyCyclesData.getDiscountProb(), buyCyclesData.getNum(), buyCyclesData.getTimeType(),buyCyclesData.getRealPrice()));
            }
        }
        // The payment entity carries the product id, type and name, the prompt text and the period
        // options.
        mPayEntity = new PayPopupWindow.PayEntity(zunXiangCaoPanDetailData.getProductId(), zunXiangCaoPanDetailData.getProductType(), zunXiangCaoPanDetailData.getName(), "请选择产品服务周期", list);

        //设置底部操作按钮毛玻璃的状态，是续费享折扣还是立即购买等
        setProductState();

        //设置toolbar
        mUIToolBar.setTitle(zunXiangCaoPanDetailData.getName());

        //展示UI
        showContentView();
        // setProductState leaves visibility unchanged when the product is bought, has no renewal
        // offer and has cycles, so this line makes the bar visible in every case.
        mPayLayout.setVisibility(View.VISIBLE);
        mBoxAdapter.refresh(data);
        mUIBox.onRefreshComplete();

        // Bought with getIsAuth()==1 allows the popup to be dismissed and closes it. Bought with
        // any other value shows it. A product that is not bought leaves the popup untouched.
        if(mZunXiangCaoPanDetailData.isBuy()){
            //已购
            if(mZunXiangCaoPanDetailData.getIsAuth()==1){
                //认证成功
                mFspPoupouWindow.setCanDismiss(true);
                mFspPoupouWindow.dismiss();
            }else {
                //未认证
                mFspPoupouWindow.showPopupWindow();
            }
        }

    }

    /**
     * Chooses the pay bar layout. Bought with getCanRenew()==1 gives a clickable bar with the
     * remaining days and a renewal button. Bought with no renewal and no cycles gives a grey,
     * unclickable bar with the days only. Bought with no renewal but with cycles only gets the
     * background reset. Not bought gives a clickable bar with the subscribe button.
     */
    private void setProductState(){
        // Reset first so that the grey colour from an earlier refresh does not stay once the state
        // changes.
        mPayLayout.setBackgroundResource(R.drawable.shape_pay_gradient_bg);
        if(mZunXiangCaoPanDetailData.isBuy()){
            //当前产品已购有效
            if(mZunXiangCaoPanDetailData.getCanRenew()==1){
                //在续费期 有续费优惠
                mPayLayout.setClickable(true);
                mPayLayout.setVisibility(View.VISIBLE);
                mPayDaysTV.setVisibility(View.VISIBLE);
                mPayDaysTV.setText("还可使用" + mZunXiangCaoPanDetailData.getDays() + "天");
                mPayBtn.setVisibility(View.VISIBLE);
                mPayBtn.setText("续费享折扣");
            }else {
                //在有效期内 但是没有续费优惠  只显示剩余天数
                if(mZunXiangCaoPanDetailData.getBuyCycles()==null || mZunXiangCaoPanDetailData.getBuyCycles().size()==0){
                    mPayLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setClickable(false);
                    // Replaces the gradient set above, so the bar looks disabled as well as being
                    // unclickable.
                    mPayLayout.setBackgroundColor(Color.parseColor("#C8C8C8"));
                    mPayDaysTV.setText("还可使用" + mZunXiangCaoPanDetailData.getDays() + "天");
                    mPayDaysTV.setVisibility(View.VISIBLE);
                    mPayBtn.setVisibility(View.GONE);
                }
            }
        }else {
            //当前产品没有购买或者过期了
            mPayLayout.setClickable(true);
            mPayLayout.setVisibility(View.VISIBLE);
            // The price text is set but the view is hidden on the next line, so only the button
            // shows.
            mPayDaysTV.setText(mZunXiangCaoPanDetailData.getPrice());
            mPayDaysTV.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.VISIBLE);
            mPayBtn.setText("立即订阅");
        }
    }

    @Override
    public void onFetchZXCPDetailFailed(String errorMsg) {
        // errorMsg is not displayed; the error handling is left to the inherited
        // smartIdentifyError.
        smartIdentifyError();
    }

    @Override
    public void onFetchProfitHistoryStart() {
        // Profit history loading drives the blocking loading indicator, which
        // onFetchProfitHistoryFinish hides again.
        showLoading();
    }

    @Override
    public void onFetchProfitHistoryFinish() {
        hideLoading();
    }

    private void share() {
        // Before the first successful fetch there is no name or profit to share, so the user is
        // asked to retry.
        if (mZunXiangCaoPanDetailData == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
            return;
        }

        String title = "尊享操盘";
        // The message combines the product name, the total profit rate formatted as a percentage,
        // and the number of running days.
        String content = "【" + mZunXiangCaoPanDetailData.getName() + "】股票操作总收益率达到" + DoubleToPercentformat.getPercentFormat(mZunXiangCaoPanDetailData.getProfitTotal(), 8, 2) + "，已运行" + mZunXiangCaoPanDetailData.getRunDays() + "天，快来看看吧";
        String imageUrl = "https://content.vendor.example/logo/ic_launcher.png?app_version=200";
        String infoUrl = "https://active2.vendor.example/download/download.html";
        String myWebUrl = "示例应用";
        String downloadUrl = "https://active2.vendor.example/download/download.html";
        String downloadApkUrl = downloadUrl;
        // The share data is set on the ShareSDKUtils singleton before the popup opens, and each
        // platform button then shares that same data. The callbacks only show toasts, plus a log
        // line on error.
        ShareSDKUtils.getInstance().initShareData(title, content, imageUrl, infoUrl, myWebUrl, downloadUrl, downloadApkUrl)
                .setShareCallback(new ShareSDKUtils.ShareCallback() {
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
                // When SinaWeibo reports its client as not valid, SinaShareActivity opens instead
                // of sharing through the SDK.
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);

                if (!platform.isClientValid()) {
                    Logging.i("----------MyLogging", "开启SinaShareActivity============");
                    UIHelper.startActivity(ZunXiangCaoPanDetailActivity.this, SinaShareActivity.class);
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

    /**
     * fsp SDK失败回调
     */
    @Override
    public void onFpsFailed(int erroCode, String msg) {

    }

    /**
     * 购买完成回调
     */
    @Override
    public void onBuyComplete() {
        // Reloads after a purchase so that isBuy, getCanRenew and the pay bar reflect the new
        // state.
        mUIBox.setRefreshing();
    }

    @Override
    public void realAuthCallBack(int auth_sate) {

    }

    @Override
    public void riskEvaluationCallBack(String riskName, int risk_score) {

    }
    @Override
    public void finish() {
        super.finish();
    }
}
