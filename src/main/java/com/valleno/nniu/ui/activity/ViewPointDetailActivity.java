/*
 * Shows one viewpoint's detail inside a web page loaded from the app's assets, fetches the data
 * through the shared ViewPointDetailLogic singleton, and lets the user share it. initView puts the
 * state layout into its loading state, reads the "id" extra, starts the fetch and exposes the same
 * logic object to the page as its "haina" JavaScript interface. The logic reports back through the
 * observer callbacks. On success the first entity is kept in mViewPointEntity and its JSON is
 * passed to the page's nativeData function. On failure the state layout chooses an empty, error or
 * network view. mViewPointEntity also tells the share button and the error handling whether any
 * data has arrived.
 */
package com.valleno.nniu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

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
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ViewPointDetailLogic;
import com.valleno.nniu.mvc.observer.ViewPointDetailObserver;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class ViewPointDetailActivity extends BaseActivity implements ViewPointDetailObserver{

    /**
     * Last entity received from the logic. It stays null until the first successful fetch, and the
     * share button and smartIdentifyError check it to tell whether data has arrived.
     */
    private ViewPointEntity mViewPointEntity = null;


    private View mContentLayout;
    private UIWebView vpDetailWebView;

    private Bundle bundle;
    /**
     * Viewpoint id taken from the launching intent. Every refetch reuses it, whether from onResume
     * or from the reload button.
     */
    private String viewPointId;

    /**
     * Paired with removeObserver below. Both run the base class's own registration before adding
     * or removing this activity on the logic singleton.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        ViewPointDetailLogic.getIntance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ViewPointDetailLogic.getIntance().removeObserver(this);

    }

    /**
     * Turns on the base class's state layout. initView relies on mStateLayout to wrap the content
     * view.
     */
    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void initView() {
        super.initView();

        // The content is inflated against mStateLayout without being attached (false), and
        // setContentView then places it inside the state layout. The layout starts in the loading
        // state until a success or failure callback changes the view.
        mContentLayout = inflater.inflate(R.layout.activity_view_point_detail, mStateLayout ,false);
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
        initContentLayout();


    }

    /**
     * The fetch starts before the web view loads its asset page, so the data can arrive before the
     * page is ready. The success callback posts its script with a 200 ms delay.
     */
    private void initContentLayout() {
        bundle = getIntent().getExtras();
        // Callers must start this activity with the viewpoint id as the "id" string extra.
        viewPointId = bundle.getString("id");
        ViewPointDetailLogic.getIntance().fetchViewPointDetailData(viewPointId);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        vpDetailWebView = (UIWebView) findViewById(R.id.view_point_detail_web_view);
        vpDetailWebView.loadUrl("file:///android_asset/viewpoint/viewDetails.html");

        // Scripts in the loaded page reach the logic singleton through the global name haina.
        vpDetailWebView.addJavascriptInterface(ViewPointDetailLogic.getIntance(),"haina");

    }

    @Override
    public void initAdapter() {
        super.initAdapter();
    }

    @Override
    public void initData() {
        super.initData();

        mUIToolBar.setTitle("牛人说");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_white), 18, 18);



    }



    @Override
    public void initEvents() {
        super.initEvents();

        // Without an entity there is nothing to share, so the button only shows a toast: a retry
        // hint when the device is online and a network error when it is not.
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewPointEntity == null){
                    if (NetworkUtils.isConnected(mContext)){
                        ToastUtils.showToastByTime(mContext,"分享失败，请重试");
                    } else {
                        ToastUtils.showToastByTime(mContext,"网络异常");

                    }
                } else {
                    // Title and content come from the entity and the image from the advisor's
                    // avatar. The three link arguments all point to the same download page.
                    ShareSDKUtils.getInstance().initShareData(mViewPointEntity.getTitle(),mViewPointEntity.getContent(),
                                mViewPointEntity.getAdvisor().getAvatar(),"https://download.example/download/download.html",
                                "示例投顾","https://download.example/download/download.html",
                                "https://download.example/download/download.html");

                    // Each share outcome (success, error or cancel) becomes a short toast, and
                    // errors are also logged with their throwable.
                    ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                        @Override
                        public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_success));
                        }

                        @Override
                        public void shareError(Platform platform, int i, Throwable throwable) {
                            Logging.i("----------MyLogging", "分享错误"+ throwable);
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_error));
                        }

                        @Override
                        public void shareCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_cancel));
                        }
                    });

                    // The popup offers five targets. Each one calls ShareSDKUtils, except Sina
                    // Weibo when its client is not installed, which opens SinaShareActivity
                    // instead.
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
                            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                            if (platform.isClientValid()) {
                                /**当前客户端安装好了，直接调用新浪微博的接口进行分享*/
                                ShareSDKUtils.getInstance().shareSina(mContext);
                            } else {
                                // Without a valid client, sharing goes through SinaShareActivity,
                                // and this activity resumes when the user comes back from it.
                                Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                UIHelper.startActivity((Activity)mContext, SinaShareActivity.class);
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

    /**
     * When SignInLogic's XinLangReFresh flag is set, the detail is fetched again and the flag is
     * cleared, so each setting of the flag causes one refetch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SignInLogic.getInstance().XinLangReFresh) {
            ViewPointDetailLogic.getIntance().fetchViewPointDetailData(viewPointId);
            SignInLogic.getInstance().XinLangReFresh = false;
        }
    }

    //网络请求成功回调
    @Override
    public void onGetViewPointDetailSuccess(final List<ViewPointEntity> list) {
        // Only the first element of the list is used, so the logic must deliver at least one
        // entity.
        showContentView();

        mViewPointEntity = list.get(0);

        // The entity is serialized to compact JSON once, and the same string is logged and
        // injected into the page.
        final String json = ParseJackson.parseObjectToLightString(list.get(0));
        Logging.i("Mytag",json);

        // The script runs on the UI thread after 200 ms, and the page loaded in initContentLayout
        // must define nativeData by then. The JSON goes in as a JavaScript object literal, e.g.
        // javascript:nativeData({"title":"A"}).
        vpDetailWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A javascript: URL is percent-decoded, so '%' in the JSON's strings goes as \u0025.
                vpDetailWebView.loadUrl("javascript:nativeData(" + String.valueOf(json).replace("%", "\\u0025") + ")");

            }
        },200);

    }

    /**
     * The type argument is not used; only the message is shown.
     */
    @Override
    public void onViewPointPraiseSuccess(int type,String successMsg) {
        ToastUtils.showShortToast(mContext, successMsg);
    }

    @Override
    public void onGetViewPointDetailFailed(String errorMsg) {
        // The state view is chosen first, and then the error message is shown as a toast.
        smartIdentifyError();
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    @Override
    public void isSignInLisenter() {
        // Starts sign-in through SignInLogic and passes this activity as the one that receives the
        // result.
        SignInLogic.getInstance().gotoSignInActivityForResult(this);
    }

    //跳转顾问主页，逻辑实现
    @Override
    public void isGotoAdvisorDetailLisenter() {

        // Reads the advisor id from mViewPointEntity, so this must only run after a successful
        // fetch. The param entity is serialized to JSON and appended as the route's param query
        // value, with the opinion string as its default param.
        RouterParamEntity paramEntity = new RouterParamEntity();
        paramEntity.setData(mViewPointEntity.getAdvisor().get_id());
        paramEntity.setDefaultParam(getResources().getString(R.string.opinion));
        URLRouter.from(this).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(paramEntity));


    }


    /**
     * When connected, having no entity yet shows the empty view and having one shows the error
     * view. Without a connection the network-error view is shown either way.
     */
    @Override
    protected void smartIdentifyError() {
        if (NetworkUtils.isConnected(mContext)) {
            if (mViewPointEntity == null) {
                showEmptyView();
            } else {
                showErrorView();
            }
        } else {
            showNetworkErrorView();
        }
    }

    @Override
    public View.OnClickListener onReloadListener() {
        // Reload requests the same id again, and the observer callbacks then update the state
        // layout.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPointDetailLogic.getIntance().fetchViewPointDetailData(viewPointId);
            }
        };
    }
}
