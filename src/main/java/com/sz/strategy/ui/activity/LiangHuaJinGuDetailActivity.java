/*
 * Shows the detail of one quantitative gold stock, identified by the router data, with a share
 * button in the toolbar. A refresh asks the singleton LiangHuaJinGuDetailLogic for the detail and
 * hands it a click listener that routes to the stock's history page. The success callback fills
 * the list, sets the toolbar title to the stock name and keeps the whole response for sharing. The
 * follow flow reports through onAttentionStart, onAttentionSuccess and onAttentionFailed, and a
 * successful follow starts a new refresh. Sharing works only after a detail load has succeeded,
 * since share() reads the stored response.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldevio.uibox.api.OnRefreshListener;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.AttentionData;
import com.sz.strategy.domain.LiangHuaJinGuDetailHeadData;
import com.sz.strategy.domain.LiangHuaJinGuDetailResultEntity;
import com.sz.strategy.domain.LiangHuaJinGuHistoryData;
import com.sz.strategy.domain.ListTitle3Data;
import com.sz.strategy.mvc.logic.LiangHuaJinGuDetailLogic;
import com.sz.strategy.mvc.observer.LiangHuaJinGuDetailObserver;
import com.sz.strategy.ui.adapter.viewbinder.AttentionViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.LiangHuaJinGuDetailHeadViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.LiangHuaJinGuHistoryViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.ListTitle3ViewBinder;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class LiangHuaJinGuDetailActivity extends BoxActivity implements LiangHuaJinGuDetailObserver {
    /**
     * Stock id read from the router data in initData; used for the detail request and for the
     * history route.
     */
    private String mID;
    /**
     * Last successful detail response; null until the first success, which share() checks before
     * building content.
     */
    private LiangHuaJinGuDetailResultEntity mLiangHuaJinGuDetailResultEntity;


    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        LiangHuaJinGuDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        // isFollow is a static field of the logic class, shared by every instance, so it is
        // cleared here when this screen stops observing.
        LiangHuaJinGuDetailLogic.isFollow = false;
        LiangHuaJinGuDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The detail is one unpaged list, so load more stays off.
        mUIBox.enableLoadMore(false);
        mUIBox.setBackgroundColor(Color.WHITE);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.white_back_icon));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.white_share134), 17.0f, 17.0f);
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before any refresh, since the detail request and the history route both use
        // mID.
        mID = mRouterParamEntity.getData();
        // Placeholder title until the success callback sets the stock name.
        mUIToolBar.setTitle("--");
        mUIToolBar.setTitleTextColor(Color.WHITE);
        mUIToolBar.setBackGroudColor(R.drawable.shape_pay_gradient_bg);
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(LiangHuaJinGuDetailHeadData.class, new LiangHuaJinGuDetailHeadViewBinder())
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(ListTitle3Data.class, new ListTitle3ViewBinder())
                .register(LiangHuaJinGuHistoryData.class, new LiangHuaJinGuHistoryViewBinder())
                .register(AttentionData.class, new AttentionViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This class never runs the listener itself; on click it jumps to the history page
                // with the same id, wrapped in a RouterParamEntity and serialised by ParseJackson.
                LiangHuaJinGuDetailLogic.getInstance().fetchLiangHuaJinGuDetail(mID, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity routerParamEntity = new RouterParamEntity();
                        routerParamEntity.setData(mID);

                        URLRouter.from(mContext).jump(
                                "ihayner://strategygoldstockhistory:10043",
                                ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                });
            }
        });
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the share click for statistics before building the share.
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHJG_Detail_Share_Click, null, false);
                share();
            }
        });
    }

    @Override
    public void onFetchLHJGDetailSuccess(List<Object> result, LiangHuaJinGuDetailResultEntity liangHuaJinGuDetailResultEntity) {
        showContentView();
        // The response's getData() must not be null here; its name becomes the toolbar title.
        mUIToolBar.setTitle(liangHuaJinGuDetailResultEntity.getData().getName());

        mLiangHuaJinGuDetailResultEntity = liangHuaJinGuDetailResultEntity;//给分享使用

        mBoxAdapter.refresh(result);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchLHJGDetailFailed(String errorMsg) {
        smartIdentifyError();
    }

    @Override
    public void onAttentionStart() {
        // Shows a loading overlay while a follow request runs; the success and failure callbacks
        // both hide it.
        showLoading();
    }

    @Override
    public void onAttentionSuccess(String infoMsg) {
        // Reloads the detail after the follow change, then hides the loader and shows the returned
        // message.
        mUIBox.setRefreshing();
        hideLoading();
        ToastUtils.showShortToast(mContext, infoMsg);
    }

    @Override
    public void onAttentionFailed(String errorMsg) {
        hideLoading();
        ToastUtils.showShortToast(mContext, errorMsg);
    }


    /**
     * 分享功能
     */
    private void share() {
        // Without a loaded detail there is no name or success rate to share, so the user is asked
        // to retry.
        if (mLiangHuaJinGuDetailResultEntity == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
            return;
        }
        // Builds the share text from the stock name and success rate, formatted by
        // DoubleToPercentformat with 8 and 2, then stores it with fixed title, image and links on
        // the ShareSDKUtils singleton together with a callback that reports the outcome by toast.
        String content = "量化金股【" + mLiangHuaJinGuDetailResultEntity.getData().getName() +
                "】选股成功率达到" + DoubleToPercentformat.getPercentFormat(mLiangHuaJinGuDetailResultEntity.getData().getSuccessRate(), 8, 2) + "，快来看看吧！";
        //分享api
        ShareSDKUtils.getInstance().initShareData("量化金股", content, "https://content.example/logo/ic_launcher.png?app_version=200",
                "https://download.example/download/download.html", "示例应用",
                "https://download.example/download/download.html",
                "https://download.example/download/download.html").setShareCallback(new ShareSDKUtils.ShareCallback() {
            @Override
            public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast(mContext, "分享成功");
            }

            @Override
            public void shareError(Platform platform, int i, Throwable throwable) {
                // Logs the throwable before telling the user the share failed.
                Logging.i("----------MyLogging", "分享错误" + throwable);
                ToastUtils.showShortToast(mContext, "分享错误");
            }

            @Override
            public void shareCancel(Platform platform, int i) {
                ToastUtils.showShortToast(mContext, "分享取消");
            }
        });
        // Opens the platform picker; each choice shares the data set by initShareData just above,
        // so that call must come first.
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
                // When the Weibo client is not valid, sharing goes through SinaShareActivity
                // instead of shareSina.
                Platform mSinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!mSinaPlatform.isClientValid()) { // 判断新浪微博客户端可用性
                    Logging.i("----------MyLogging", "开启SinaShareActivity============");
                    UIHelper.startActivity(LiangHuaJinGuDetailActivity.this, SinaShareActivity.class);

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
