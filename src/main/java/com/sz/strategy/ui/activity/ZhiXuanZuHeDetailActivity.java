/*
 * Shows one portfolio's detail screen. It loads the portfolio by the id in the router parameter
 * and renders the returned rows in a typed list. The latest detail data then drives the pay bar,
 * the Fsp popup and sharing. Pull-to-refresh is triggered on every resume and after a purchase,
 * and calls ZhiXuanZuHeDetailLogic.fetchZhiXuanZuHeDetail; the logic answers through the observer
 * callbacks, which are registered in addObserver and removed in removeObserver. The success
 * callback stores the detail in mZhiXuanZuHeDetailData, which share() and the Fsp start listener
 * read later, and the popup created in initData must exist before initEvents attaches its
 * listener.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldevio.uibox.api.OnRefreshListener;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.QMUIStatusBarHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.popupwindow.impl.PayPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;
import com.valleno.common.nniu.domain.CommonBottomTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.CommonBottomTitleViewBinder;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.BuyCyclesData;
import com.sz.strategy.domain.ListTitle4Data;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StrategyNoTiaoCangData;
import com.sz.strategy.domain.StrategyServiceInfo;
import com.sz.strategy.domain.StrategyTipData;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;
import com.sz.strategy.domain.ZhiXuanZuHeTiaoCangData;
import com.sz.strategy.mvc.logic.ZhiXuanZuHeDetailLogic;
import com.sz.strategy.mvc.observer.ZhiXuanZuHeDetailObserver;
import com.sz.strategy.ui.adapter.viewbinder.ListTitle4ViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ProfitViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyNoTiaoCangViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyServiceInfoViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyTipViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZhiXuanZuHeDetailHistoryViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZhiXuanZuHeHeaderViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZhiXuanZuHeTiaoCangViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ZxzhDetailCurrentPositionViewBinder;

import help.ShareSDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class ZhiXuanZuHeDetailActivity extends BoxActivity implements ZhiXuanZuHeDetailObserver, FpsCallBack {
    /**
     * Portfolio id read from the router parameter in initData and passed unchanged to every detail
     * fetch.
     */
    private String mID;
    /**
     * Detail from the most recent successful fetch; it stays null until the first success, which
     * is why share() checks it first.
     */
    private ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData mZhiXuanZuHeDetailData;
    /**
     * Popup built in initData; the success callback shows it when the portfolio is bought but
     * isAuth is not 1, and dismisses it when isAuth is 1.
     */
    private FspPoupouWindow mFspPoupouWindow;

    @Override
    protected void initWithState() {
        // The screen stays in the loading state until a fetch result switches it through
        // showContentView or smartIdentifyError.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Registers with the singleton detail logic and with FspHelper; removeObserver undoes
        // both, so neither keeps calling back into a finished activity.
        ZhiXuanZuHeDetailLogic.getInstance().addObserver(this);
        FspHelper.addFpsCallBack(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FspHelper.removeFspCallback();
        ZhiXuanZuHeDetailLogic.getInstance().removeObserver(this);

    }

    @Override
    public void initView() {
        super.initView();
        //更改状态栏颜色
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The detail is a single page, so load-more stays off and only pull-to-refresh fetches.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.white_back_icon));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.white_share134), 17, 17);


    }

    @Override
    public void initData() {
        super.initData();
        // 初始化popuwindow
        mFspPoupouWindow = new FspPoupouWindow(this);

        mID = mRouterParamEntity.getData();
        mUIToolBar.setTitle("--");
        // 字体白色
        mUIToolBar.setTitleTextColor(Color.WHITE);

        mUIToolBar.setBackGroudColor(R.drawable.shape_pay_gradient_bg);
        // Pull-to-refresh is kept off during setup; onResume turns it on and calls setRefreshing,
        // so the fetch happens on resume rather than here.
        mUIBox.enablePullToRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUIBox.enablePullToRefresh(true);
        // Runs on every return to the screen, so the detail, pay bar and popup state are reloaded
        // each time the activity resumes.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The result list from the logic can mix these row classes, and the adapter picks the
        // binder registered for each row's class.
        mBoxAdapter
                .register(ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.class, new ZhiXuanZuHeHeaderViewBinder())
                .register(ProfitDataList.class, new ProfitViewBinder(1))
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(CommonBottomTitleData.class, new CommonBottomTitleViewBinder())
                .register(StrategyServiceInfo.class, new StrategyServiceInfoViewBinder())
                .register(StrategyTipData.class, new StrategyTipViewBinder())
                .register(StrategyNoTiaoCangData.class, new StrategyNoTiaoCangViewBinder())
                .register(ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.HistoryBean.class, new ZhiXuanZuHeDetailHistoryViewBinder())
                .register(ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.CurrentPositionBean.class, new ZxzhDetailCurrentPositionViewBinder())
                .register(ZhiXuanZuHeTiaoCangData.class, new ZhiXuanZuHeTiaoCangViewBinder())
                .register(ListTitle4Data.class, new ListTitle4ViewBinder());
    }


    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every refresh reuses mID; the outcome arrives in onFetchZhiXuanZuHeDetailSuccess
                // or onFetchZhiXuanZuHeDetailFailed.
                ZhiXuanZuHeDetailLogic.getInstance().fetchZhiXuanZuHeDetail(mID,mContext);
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
                // Signing parameters are fetched asynchronously. On success the Fsp flow starts
                // with them plus the product id and risk score of the latest detail. On error the
                // returned code is shown as a toast.
                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                    @Override
                    public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
                        // The timestamp and risk score are converted with String.valueOf because
                        // startFps takes them as strings.
                        FspHelper.startFps(mContext, sign, access_key, uiid, String.valueOf(timestamp),
                                mZhiXuanZuHeDetailData.getProductId(), String.valueOf(mZhiXuanZuHeDetailData.getRiskScore()));
                    }

                    @Override
                    public void onErro(String code) {
                        ToastUtils.showToastByTime(mContext, code);
                    }
                });
            }
        });
    }

    @Override
    public void onFetchZhiXuanZuHeDetailSuccess(List<Object> result,
                                                ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData zhiXuanZuHeDetailData) {
        showContentView();
        // Builds one pay option per buy cycle, carrying price, discount, count, time type and real
        // price; a null cycle list leaves the option list empty.
        List<PayPopupWindow.PayInfo> list = new ArrayList<>();
        List<BuyCyclesData> buyCycles = zhiXuanZuHeDetailData.getBuyCycles();
        if (buyCycles != null) {
            for (BuyCyclesData buyCyclesData : buyCycles) {
                list.add(new PayPopupWindow.PayInfo(buyCyclesData.getPrice(), buyCyclesData.getDiscountProb(), buyCyclesData.getNum(), buyCyclesData.getTimeType(), buyCyclesData.getRealPrice()));
            }

        }
        // Packs product id, type, name, a prompt text and the cycle options into mPayEntity for
        // the pay popup.
        mPayEntity = new PayPopupWindow.PayEntity(zhiXuanZuHeDetailData.getProductId(), zhiXuanZuHeDetailData.getProductType(), zhiXuanZuHeDetailData.getName(), "请选择产品服务周期", list);
        // Stored before setProductState, because that method reads this field rather than the
        // parameter.
        mZhiXuanZuHeDetailData = zhiXuanZuHeDetailData;

        setProductState();

        mUIToolBar.setTitle(zhiXuanZuHeDetailData.getName());
        showContentView();
        mBoxAdapter.refresh(result);
        mUIBox.onRefreshComplete();
        // Three outcomes: bought with isAuth 1 makes the popup dismissable and closes it, bought
        // with any other isAuth shows it, and not bought leaves it untouched.
        if(mZhiXuanZuHeDetailData.isBuy()){
            if(mZhiXuanZuHeDetailData.getIsAuth() == 1){
                mFspPoupouWindow.setCanDismiss(true);
                mFspPoupouWindow.dismiss();
            }else{
                mFspPoupouWindow.showPopupWindow();
            }
        }
    }

    /**
     * Sets the pay bar from the stored detail. When bought and canRenew is 1, it shows the
     * remaining days and a renew button; for example, days 30 gives "还可使用30天". When bought,
     * canRenew is not 1 and there are no buy cycles, it shows a grey, unclickable bar with only
     * the days. When not bought, it shows a subscribe button and hides the days view. When bought
     * with cycles but canRenew not 1, only the gradient and clickability are set.
     */
    private void setProductState() {
        mPayLayout.setBackgroundResource(R.drawable.shape_pay_gradient_bg);
        if (mZhiXuanZuHeDetailData.isBuy()) {
            mPayLayout.setClickable(true);
            if (mZhiXuanZuHeDetailData.getCanRenew() == 1) {
                mPayLayout.setVisibility(View.VISIBLE);
                mPayDaysTV.setVisibility(View.VISIBLE);
                mPayDaysTV.setText("还可使用" +
                        mZhiXuanZuHeDetailData.getDays() + "天");
                mPayBtn.setVisibility(View.VISIBLE);
                mPayBtn.setText("续费享折扣");
            } else if (mZhiXuanZuHeDetailData.getBuyCycles() == null || mZhiXuanZuHeDetailData.getBuyCycles().size() == 0) {
                mPayLayout.setClickable(false);
                mPayLayout.setVisibility(View.VISIBLE);
                // The grey colour replaces the gradient background set at the top of the method,
                // marking the bar as inactive.
                mPayLayout.setBackgroundColor(Color.parseColor("#C8C8C8"));
                mPayDaysTV.setText("还可使用" + mZhiXuanZuHeDetailData.getDays() + "天");
                mPayDaysTV.setVisibility(View.VISIBLE);
                mPayBtn.setVisibility(View.GONE);
            }
        } else {
            mPayLayout.setClickable(true);
            mPayLayout.setVisibility(View.VISIBLE);
            mPayDaysTV.setText(mZhiXuanZuHeDetailData.getPrice());
            mPayDaysTV.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.VISIBLE);
            mPayBtn.setText("立即订阅");
        }
    }

    @Override
    public void onFetchZhiXuanZuHeDetailFailed(String errorMsg) {
        // Error display is delegated to the base class's smartIdentifyError.
        smartIdentifyError();
    }

    @Override
    public void onFetchProfitHistoryStart() {
        // The loading indicator wraps the profit-history fetch; onFetchProfitHistoryFinish hides
        // it again.
        showLoading();
    }

    @Override
    public void onFetchProfitHistoryFinish() {
        hideLoading();
    }

    @Override
    public void onBuyComplete() {
        // After a purchase the screen refetches, so isBuy, days, the pay bar and the popup reflect
        // the new state.
        mUIBox.setRefreshing();
    }

    private void share() {
        // Before the first successful fetch there is nothing to share, so the user is asked to
        // retry.
        if (mZhiXuanZuHeDetailData == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
        } else {
            // The share text embeds the portfolio name and its annual profit, formatted by
            // DoubleToPercentformat.getPercentFormat.
            String shareContent = "【" + mZhiXuanZuHeDetailData.getName()
                    + "】股票投资年化收益率达到"
                    + DoubleToPercentformat.getPercentFormat(mZhiXuanZuHeDetailData.getProfitYear(), 8, 2)
                    + "，快来看看吧";
            // The content is set once on the singleton ShareSDKUtils before the platform popup
            // opens; each platform method below then shares that content, and the callback reports
            // the result as a toast.
            ShareSDKUtils
                    .getInstance()
                    .initShareData(
                            "智选组合",
                            shareContent,
                            "https://content.example/logo/ic_launcher.png?app_version=200",
                            "https://download.example/download/download.html",
                            "示例应用",
                            "https://download.example/download/download.html",
                            "https://download.example/download/download.html"
                    ).setShareCallback(new ShareSDKUtils.ShareCallback() {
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
            new SharePopupWindow(ZhiXuanZuHeDetailActivity.this).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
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
                    Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);

                    // When the Sina Weibo client is not valid on the device, SinaShareActivity is
                    // opened instead of sharing through ShareSDK.
                    if (!sinaPlatform.isClientValid()) {
                        Logging.i("----------MyLogging", "开启SinaShareActivity============");
                        UIHelper.startActivity(ZhiXuanZuHeDetailActivity.this, SinaShareActivity.class);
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

    @Override
    public void onFpsFailed(int erroCode , String msg) {

    }

    @Override
    public void riskEvaluationCallBack(String riskName, int risk_score) {

    }

    @Override
    public void realAuthCallBack(int auth_sate) {

    }
}
