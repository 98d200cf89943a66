/*
 * Shows one strategy's detail screen for the id taken from the router data. Data comes from the
 * singleton StrategyDetailLogic, whose success callback fills the toolbar, the adapter list and
 * either the purchase bar or its hidden state. onResume starts a full reload only while
 * isNeedRefresh is true. The flag is true on first entry and is set again before leaving for
 * sign-in or payment, so returning after a purchase shows the paid state. Other actions let the
 * user share the strategy, call support, or open a stock's detail page from a list row.
 */
package com.sz.strategy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseRecyclerActivity;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.strategy.PositionDataBean;
import com.valleno.domain.dto.strategy.ProfitDataBean;
import com.valleno.domain.dto.strategy.StrategyDetailData;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.valleno.domain.dto.strategy.TodayDataBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.NotPayThisStrategyBean;
import com.sz.strategy.domain.StrategyIsPayData;
import com.sz.strategy.mvc.logic.StrategyDetailLogic;
import com.sz.strategy.mvc.observer.StrategyDetailObserver;
import com.sz.strategy.ui.adapter.StrategyDetailAdapter;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class StrategyDetailActivity extends BaseRecyclerActivity implements StrategyDetailObserver {

    /**
     * Taken from the router data in initData and sent with every detail request.
     */
    private String strategyId;
    private StrategyDetailAdapter mStrategyDetailAdapter;
    /**
     * page and size are never changed in this class, so every detail request asks for page 1 with
     * size 5.
     */
    private int page = 1;
    private int size = 5;
    private View mContectUsView;
    private View mPayView;
    private View mBottomBarLayout;
    /**
     * Holds the last successful detail result. share() shows a retry toast while it is still null.
     */
    private StrategyDetailData mStrategyDetailData;
    private UITextView mProductPriceTV;
    /**
     * Set from the pay-status ref id on each successful fetch and sent as the product id to the
     * pay screen. It stays empty until the first success.
     */
    private String productID = "";
    /**
     * Starts true so the first onResume loads the data. onResume clears it every time, so
     * returning from other screens does not reload unless a purchase flow set it again.
     */
    private boolean isNeedRefresh = true;

    @Override
    public void addObserver() {
        super.addObserver();
        StrategyDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        StrategyDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    protected int customLayoutId() {
        return R.layout.activity_strategy_detail;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar.setBackGroudColor(R.color.strategy_tool_bar_color);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        // The title shows a placeholder and the share button stays hidden until
        // onFetchStrategyDetailSuccess has data that share() can use.
        mUIToolBar.setTitle("--");
        mUIToolBar.setRightButtonVisibility(false);
        mContectUsView = findViewById(R.id.contect_us_view);
        mPayView = findViewById(R.id.pay_view);
        mBottomBarLayout = findViewById(R.id.bottom_bar_layout);
        mProductPriceTV = (UITextView) findViewById(R.id.product_price_tv);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mStrategyDetailAdapter = new StrategyDetailAdapter();
        mUIRecyclerLayout.setAdapter(mStrategyDetailAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        strategyId = mRouterParamEntity.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // Rows from before leaving the screen are cleared so that a changed pay state is not
            // shown over stale content.
            mStrategyDetailAdapter.clearAll();
            showLoadingView();
            // The last argument is the current time in whole seconds. For example, 12,345,678 ms
            // gives "12345".
            StrategyDetailLogic.getInstance().fetchStrategyDetail(strategyId, page, size, String.valueOf(System.currentTimeMillis() / 1000));

        }
        isNeedRefresh = false;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same request as onResume, but it keeps the current
                // rows and shows no loading view.
                StrategyDetailLogic.getInstance().fetchStrategyDetail(strategyId, page, size, String.valueOf(System.currentTimeMillis() / 1000));
            }

            @Override
            public void onLoadMore() {

            }
        });

        mContectUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity for the popup. The right button dials the support
                // number from resources, and the left button only closes the popup.
                LeftIconDialogPopUpWindow dialogPopupWindow = new LeftIconDialogPopUpWindow((Activity) mContext);
                dialogPopupWindow.title("联系客服")
                        .content(getResources().getString(R.string.phone_number))
                        .setLeftRightClickListener(new OnLeftRightClickListener() {
                            @Override
                            public void onLeftClick() {
                                dialogPopupWindow.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                PhoneUtils.dial(mContext, getResources().getString(R.string.phone_number));
                                dialogPopupWindow.dismiss();
                            }
                        });
                dialogPopupWindow.showPopupWindow();
            }
        });

        mPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the sign-in check so that onResume refetches on return, whether the
                // user went to payment or to sign-in.
                isNeedRefresh = true;
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_product_id_key", productID);
                        bundle.putInt("pay_product_type_key", 11);
                        // The pay screen is started from the top activity. The bundle carries
                        // productID and product type 11 under the pay keys.
                        UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009", bundle);
                    }

                    @Override
                    public void onNotSignIn() {
                        SignInLogic.getInstance().gotoSignInActivityForResult(StrategyDetailActivity.this);
                    }
                });
            }
        });

        mStrategyDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own list. Rows of the three stock types open
                // stock detail with their code. A NotPayThisStrategyBean row starts the same
                // sign-in-then-pay flow as the bottom pay bar.
                IRecyclerData data = mStrategyDetailAdapter.getDataList().get(position);
                if (data instanceof TodayDataBean) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(((TodayDataBean) data).getCode());
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                } else if (data instanceof PositionDataBean) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(((PositionDataBean) data).getCode());
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                } else if (data instanceof StrategyHistoryData) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(((StrategyHistoryData) data).getCode());
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                } else if (data instanceof NotPayThisStrategyBean) {
                    isNeedRefresh = true;
                    //此处也是未付费的前提下去刷新页面 去购买
                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_product_id_key", productID);
                            bundle.putInt("pay_product_type_key", 11);
                            UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009", bundle);
                        }

                        @Override
                        public void onNotSignIn() {
                            SignInLogic.getInstance().gotoSignInActivityForResult(StrategyDetailActivity.this);
                        }
                    });
                }
            }
        });

    }

    private void share() {
        if (mStrategyDetailData == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
            return;
        }

        String shareDec;
        // The share text uses whichever is larger, the total or the yearly profit. For example, a
        // total of 0.35 and a yearly profit of 0.20 select the total wording. Equal values fall to
        // the yearly branch.
        if (mStrategyDetailData.getProfit_total() > mStrategyDetailData.getProfit_year()) {
            shareDec = "累计收益率" + DoubleToPercentformat.getPercentFormat(mStrategyDetailData.getProfit_total(), 8, 2) + "快来看看黑科技!";
        } else {
            shareDec = "年化收益率" + DoubleToPercentformat.getPercentFormat(mStrategyDetailData.getProfit_year(), 8, 2) + "快来看看黑科技!";
        }
        // The title, text, links and callback are set on the shared ShareSDKUtils instance before
        // the popup appears. The platform methods below then share whatever was last set here.
        ShareSDKUtils.getInstance()
                .initShareData(mStrategyDetailData.getName(),
                        shareDec,
                        "https://content.example/logo/ic_launcher.png?app_version=200",
                        "https://download.example/download/download.html",
                        "示例应用",
                        "https://download.example/download/download.html",
                        "https://download.example/download/download.html")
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

        SharePopupWindow popupWindow = new SharePopupWindow(this);
        popupWindow.setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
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
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // When no usable Weibo client is installed, the screen opens SinaShareActivity
                // instead of sharing directly.
                if (!platform.isClientValid()) {
                    Logging.i("----------MyLogging", "开启SinaShareActivity============");
                    UIHelper.startActivity(StrategyDetailActivity.this, SinaShareActivity.class);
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
        });
        popupWindow.showPopupWindow();
    }

    @Override
    public void onFetchStrategyDetailSuccess(StrategyDetailData result, StrategyIsPayData ispayData) {
        mStrategyDetailData = result;
        // productID is refreshed on every success, so the pay flow always uses the latest ref id.
        productID = ispayData.getRef_id();
        // A paid strategy hides the whole purchase bar. An unpaid one shows the price and the
        // number of days between the subscription's begin and end times.
        if (ispayData.is_pay()) {
            //此时已经订阅了 就不会管其他的日期都收差异了
            mBottomBarLayout.setVisibility(View.GONE);
        } else {
            //计算时间
            mProductPriceTV.setText(ispayData.getPrice() + "元/" + DateUtil.getDiffDays(ispayData.getBegin_time(), ispayData.getEnd_time()) + "天    " + "立即订阅");
        }

        showContentView();
        mUIToolBar.setTitle(result.getName());
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black), 18, 18);
        mUIToolBar.setRightButtonVisibility(true);
        // The adapter content is rebuilt by the logic from the detail and the pay status. It
        // replaces the list each time, including after a pull-to-refresh.
        mStrategyDetailAdapter.refresh(StrategyDetailLogic.getInstance().fetchFinalData(strategyId, result, ispayData));
        // Ends the pull-to-refresh indicator in both the success and failure paths.
        onRefreshComplete();
    }

    @Override
    public void onFetchStrategyDetailFailed(String msg) {
        onFailed();
        onRefreshComplete();
    }

    private void onFailed() {
        // The toast depends on connectivity: a network-problem message when offline, otherwise a
        // generic request-failure message.
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.showShortToast(mContext, "网络好像出了问题");
        } else {
            ToastUtils.showShortToast(mContext, "数据请求失败");
        }
    }

    @Override
    public void onFetchStrategyProfitSuccess(List<ProfitDataBean> result, int date) {
        // Profit rows for the given date are merged by the logic into the adapter's current list,
        // and the merged list replaces the adapter content.
        List<IRecyclerData> passTimeProfitDataBeanList = StrategyDetailLogic.getInstance().fetchNewData(mStrategyDetailAdapter.getDataList(), result, date);
        mStrategyDetailAdapter.refresh(passTimeProfitDataBeanList);
        hideLoading();
    }

    @Override
    public void onFetchStrategyProfitFailed() {
        onFailed();
        hideLoading();
    }

    @Override
    public void onShowLoading() {
        // The logic calls this when it starts a request that should show the loading indicator.
        // The profit callbacks hide it again with hideLoading.
        showLoading();
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // The retry action resends the same detail request as onResume, with a fresh timestamp.
        StrategyDetailLogic.getInstance().fetchStrategyDetail(strategyId, page, size, String.valueOf(System.currentTimeMillis() / 1000));
    }
}
