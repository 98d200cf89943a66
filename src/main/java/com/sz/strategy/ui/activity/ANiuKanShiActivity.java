/*
 * Shows the ANiuKanShi rows in a refresh-only list and lets the user share a text summary of the
 * current advice. initData puts the list into its refreshing state, and the refresh listener calls
 * ANiuKanShiLogic.fetchANiuKanShi. The answer comes back through the observer callbacks, which
 * this activity registers on the logic singleton. A successful callback both fills the adapter and
 * stores ANiuKanShiResultData. The share button reads that stored data, so sharing only builds
 * content after at least one successful fetch.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshListener;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.domain.CommonSubTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuHistoryChartData;
import com.sz.strategy.domain.ANiuKanShiAdviceData;
import com.sz.strategy.domain.ANiuKanShiResultData;
import com.sz.strategy.domain.UpDownData;
import com.sz.strategy.mvc.logic.ANiuKanShiLogic;
import com.sz.strategy.mvc.observer.ANiuKanShiObserver;
import com.sz.strategy.ui.adapter.viewbinder.ANiuHistoryChartViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyANiuKanShiHeaderViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategySubTitleViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.UpDownViewBinder;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class ANiuKanShiActivity extends BoxActivity implements ANiuKanShiObserver {

    /**
     * Holds the data from the latest successful fetch. It is null until then, and share() checks
     * for that. A later failed fetch does not clear it.
     */
    private ANiuKanShiResultData aNiuKanShiResultData;

    @Override
    protected void initWithState() {
        // The screen starts in the loading state and stays there until a callback shows content or
        // an error.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Must be paired with removeObserver so the logic singleton stops calling back into this
        // activity.
        ANiuKanShiLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ANiuKanShiLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The screen only reloads as a whole, so paging is switched off.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.share134), 17, 17);
    }

    @Override
    public void initData() {
        super.initData();

        mUIToolBar.setTitle("阿牛看市");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Every item in the result list must be an instance of one of these five classes to get a
        // view binder.
        mBoxAdapter.register(ANiuHistoryChartData.class, new ANiuHistoryChartViewBinder())
                .register(ANiuKanShiAdviceData.class, new StrategyANiuKanShiHeaderViewBinder(true))
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(CommonSubTitleData.class, new StrategySubTitleViewBinder())
                .register(UpDownData.class, new UpDownViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull to refresh refetches everything. The outcome arrives through
                // onFetchANiuKanShiSuccess or onFetchANiuKanShiFailed.
                ANiuKanShiLogic.getInstance().fetchANiuKanShi();
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is recorded before sharing, even when no data is loaded yet and
                // share() only shows a toast.
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ANKS_Share_Click, null, false);

                share();
            }
        });

        // Item clicks are accepted but do nothing.
        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {

            }
        });
    }

    @Override
    public void onFetchANiuKanShiSuccess(List<Object> result, ANiuKanShiResultData aNiuKanShiResultData) {
        showContentView();
        // The data is stored alongside the adapter refresh, so the shared text matches the rows on
        // screen.
        this.aNiuKanShiResultData = aNiuKanShiResultData;
        mBoxAdapter.refresh(result);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchANiuKanShiFailed(String errorMsg) {
        // The stored result is left untouched on failure, so sharing still uses the last good
        // data.
        smartIdentifyError();
    }

    private void share() {
        // Before the first successful fetch there is nothing to share, and the user is asked to
        // retry.
        if (aNiuKanShiResultData == null) {
            ToastUtils.showShortToast(mContext, "请重试...");
        } else {
            String dapan, image = "https://content.example/logo/ic_launcher.png?app_version=200",
                    title = "阿牛看市", titleurl = "https://active.example/download/download.html",
                    site = "示例平台", siteurl = "https://active.example/download/download.html",
                    url = "https://active.example/download/download.html";
            // 按建议仓位划分大盘所处区间
            if (aNiuKanShiResultData.getAdvice().getPosition() <= 15.0) {
                // Boundaries by position: 15.0 or below falls here, 15.1 through 39.9 is 中立区, and
                // 40.0 or above is 乐观区.
                dapan = "谨慎区";
            } else if (aNiuKanShiResultData.getAdvice().getPosition() > 15.0 && aNiuKanShiResultData.getAdvice().getPosition() < 40.0) {
                dapan = "中立区";
            } else {
                dapan = "乐观区";
            }
            // The position is a percentage number, so a position of 35.0 is passed to the
            // formatter as 0.35.
            String text = "【阿牛看市】建议仓位" + DoubleToPercentformat.getPercentFormat(aNiuKanShiResultData.getAdvice().getPosition() / 100.0, 8, 2) + "大盘处于" + dapan + "，超10年历史验证，快来看看吧！";

            // The content is set on the ShareSDKUtils singleton before the popup opens, so each
            // platform action below shares this text. The callbacks report the outcome with a
            // toast.
            ShareSDKUtils.getInstance().initShareData(title, text, image, titleurl, site, siteurl, url)
                    .setShareCallback(new ShareSDKUtils.ShareCallback() {
                        @Override
                        public void shareSuccess(Platform platform, int action, HashMap<String, Object> res) {
                            ToastUtils.showShortToast(mContext, "分享成功");

                        }

                        @Override
                        public void shareError(Platform platform, int action, Throwable throwable) {
                            Logging.i("----------MyLogging", "分享错误" + throwable);
                            ToastUtils.showShortToast(mContext, "分享错误");
                        }

                        @Override
                        public void shareCancel(Platform platform, int action) {
                            ToastUtils.showShortToast(mContext, "分享取消");
                        }
                    });
            SharePopupWindow sharePopupWindow = new SharePopupWindow(this)
                    .setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
                        @Override
                        public void shareToWechat() {
                            ShareSDKUtils.getInstance().shareWeChat(ANiuKanShiActivity.this.mContext);
                        }

                        @Override
                        public void shareToWeChatCircle() {
                            ShareSDKUtils.getInstance().shareWeChatCircle(ANiuKanShiActivity.this.mContext);
                        }

                        @Override
                        public void shareToSina() {
                            // If the Sina Weibo client is not valid, the app opens
                            // SinaShareActivity instead of sharing through ShareSDKUtils.
                            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                            if (!sina.isClientValid()) {
                                Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                UIHelper.startActivity(ANiuKanShiActivity.this, SinaShareActivity.class);
                            } else {
                                ShareSDKUtils.getInstance().shareSina(ANiuKanShiActivity.this.mContext);
                            }
                        }

                        @Override
                        public void shareToQQ() {
                            ShareSDKUtils.getInstance().shareQQ(ANiuKanShiActivity.this.mContext);
                        }

                        @Override
                        public void shareToQQZone() {
                            ShareSDKUtils.getInstance().shareQZone(ANiuKanShiActivity.this.mContext);
                        }
                    });
            sharePopupWindow.showPopupWindow();
        }
    }
}
