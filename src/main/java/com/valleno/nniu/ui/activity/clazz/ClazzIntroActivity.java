/*
 * Shows a course introduction screen that combines the video player inherited from
 * BasePlayerActivity, a local HTML page in a WebView, and pay and share buttons. initView reads
 * the course id from the router parameters, loads the asset page, exposes clazzIntroLogic to the
 * page's JavaScript and asks it to fetch the course data. The result comes back through
 * onGetClazzIntroDataSuccess, which stores it, fills the price and state views and starts the
 * video. When the page finishes loading, the stored result is pushed into it as JSON. The pay and
 * sign-in screens are opened with request code 104, and onActivityResult fetches again when either
 * reports success.
 */
package com.valleno.nniu.ui.activity.clazz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.PlayerLogic;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.EncodeUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.imagepicker.DoubleUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.BaseCustomWebViewClient;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.ClazzIntroEntity;
import com.valleno.domain.dto.clazz.ClazzIntroResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ClazzIntroLogic;
import com.valleno.nniu.mvc.observer.ClazzIntroInterface;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.ksyun.media.player.IMediaPlayer;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.Map;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * Implements ClazzIntroInterface so that ClazzIntroLogic can report fetch results once addObserver
 * has registered it. Implements OnErrorListener so that it can restart on-demand video after
 * player errors.
 */
public class ClazzIntroActivity extends BasePlayerActivity implements ClazzIntroInterface, OnErrorListener {

    /**
     * Bundled asset page. onPageFinished calls its courseData JavaScript function with the fetched
     * course data.
     */
    private String clazzInfoUrl = "file:///android_asset/clazz_intro.html";
    private UITextView subscriptBtn, mGoPayBtn, mDiscountPriceTV;
    private LinearLayout curriculumContent;
    private UIWebView mUIWebView;
    private View hide_when_game_over;
    /**
     * Has three roles: the fetch controller, the observer source between addObserver and
     * removeObserver, and the JavaScript interface named "haina". finish clears its cached result.
     */
    ClazzIntroLogic clazzIntroLogic = new ClazzIntroLogic();
    private SharePopupWindow sharePopupWindow;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        clazzIntroLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        clazzIntroLogic.removeObserver(this);
    }

    /**
     * Course id taken from the router data. When it is null or empty, the screen closes at once
     * without fetching.
     */
    private String courseId;

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        // The base state layout is set up first, so the inflated content can be placed inside it.
        // It stays in the loading state until showContentView runs after a successful fetch.
        initSuperSate();
        mContentView = inflater.inflate(R.layout.activity_clazz_intro, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        inflater = LayoutInflater.from(mContext);
        curriculumContent = (LinearLayout) findViewById(R.id.curriculum_content);
        subscriptBtn = (UITextView) findViewById(R.id.curriculum_subscript_tv);
        mGoPayBtn = (UITextView) findViewById(R.id.go_pay_btn);
        mDiscountPriceTV = (UITextView) findViewById(R.id.curriculum_subscript_discount_price_tv);
        // The struck-through view shows the original price when a lower discount price is the main
        // price.
        mDiscountPriceTV.setStrikeThruText();
        mUIWebView = (UIWebView) findViewById(R.id.curriculum_web);
        hide_when_game_over = findViewById(R.id.hide_when_game_over);
        // The custom client is installed before loadUrl below, so the asset page's onPageFinished
        // reaches the override that pushes the course data.
        initWebViewClient();
        // The player and its brightness and volume overlays are looked up inside mContentView, so
        // this must run after the layout is inflated.
        superInitView();
        if (mRouterParamEntity != null) {
            courseId = mRouterParamEntity.getData();
        }
        // Missing router parameters and an empty data string end up the same way: the screen
        // finishes and an error toast is shown.
        if (TextUtils.isEmpty(courseId)) {
            finish();
            ToastUtils.showToastByTime(this, getResources().getString(R.string.page_error_msg));
        } else {
            // The page load and the data fetch start together and finish in either order.
            // onPageFinished sends whatever result has arrived by the time its delayed call runs.
            mUIWebView.loadUrl(clazzInfoUrl);
            mUIWebView.addJavascriptInterface(clazzIntroLogic, "haina");
            clazzIntroLogic.fetchClazzIntroData(courseId);
        }
    }

    private void superInitView() {
        // The screen-bright wake lock is tagged with the simple class name. It is created here and
        // kept in the base class field.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getSimpleName());
        mVallenoPlayer = (VallenoPlayer) mContentView.findViewById(R.id.valleno_player);
        mBrightnessBoxLayout = mContentView.findViewById(R.id.player_video_brightness_box);
        mVolumeBoxLayout = mContentView.findViewById(R.id.player_video_volume_box);
        mVolumeTV = (TextView) mContentView.findViewById(R.id.player_video_volume);
        mBrightnessTV = (TextView) mContentView.findViewById(R.id.player_video_brightness);
        mVolumeIcon = (ImageView) mContentView.findViewById(R.id.player_video_volume_icon);
        mBrightnessIcon = (ImageView) mContentView.findViewById(R.id.player_video_brightness_icon);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black), 18.0F, 18.0F);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is paused before the base teardown runs.
        mVallenoPlayer.pause();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape saves the current player height and then gives the player height 0 with weight
        // 10, so it fills the layout; portrait restores the saved height. Example: a 600 px player
        // rotated to landscape stores 600, and rotating back sets the height to 600 again.
        int ori = newConfig.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mVallenoPlayer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, playerHeight));
            isFullScreen = false;
        } else {
            playerHeight = mVallenoPlayer.getHeight();
            mVallenoPlayer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 10));
            isFullScreen = true;
        }
        // The course content is hidden in landscape so that the weighted player can take the whole
        // screen. It is shown again in portrait.
        if (curriculumContent != null) {
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                curriculumContent.setVisibility(View.VISIBLE);
            } else {
                curriculumContent.setVisibility(View.GONE);
            }
        }
        // The base handler runs last, after the layout has been changed here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The player's orientation button triggers the base screenOrientationChanged, which leads
        // into onConfigurationChanged above.
        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenOrientationChanged();
            }
        });
        mGoPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RouterParamEntity routerParamEntity = new RouterParamEntity();
                final Bundle bundle = new Bundle();
                // Type 12 and the course id are the pay screen's inputs. They are used only when a
                // signed-in user has not yet paid.
                bundle.putString("pay_product_id_key", courseId);
                bundle.putInt("pay_product_type_key", 12);
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // Depends on clazzIntroEntity having been set by a successful fetch. A
                        // paid course in state 1 only shows a "not started" toast. Any other state
                        // opens the course detail route with the entity id. Both paid cases call
                        // noAutoPause on the player.
                        if(clazzIntroEntity.getIs_pay()){
                            if (clazzIntroEntity.getState() == 1) {
                                ToastUtils.showShortToast(mContext, getResources().getString(R.string.class_not_start));
                            } else {
                                routerParamEntity.setData(clazzIntroEntity.get_id());
                                URLRouter.from(ClazzIntroActivity.this).jump("ihayner://coursesdetial:10032", ParseJackson.parseObjectToLightString(routerParamEntity));
                            }
                            mVallenoPlayer.noAutoPause();
                        }else{
                            // Request code 104 is handled in onActivityResult. The pay screen
                            // answers with result code 104.
                            UIHelper.startAcitivtyByRouter(ClazzIntroActivity.this, "ihayner://pay:10009", bundle, 104);
                        }
                    }
                    @Override
                    public void onNotSignIn() {
                        Bundle bundle = new Bundle();
                        // The sign-in type is 16, and the request code is again 104. The sign-in
                        // screen answers with result code 105, so onActivityResult can tell it
                        // apart from the pay result.
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(ClazzIntroActivity.this).requestCode(104).params(bundle).jump("ihayner://signin:3201");
                    }
                });

            }
        });
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any data has arrived, the toast separates an offline device from other
                // failures, using the connection state at the time of the tap.
                if(clazzIntroEntity == null){
                    String errorMsg ;
                    if(NetworkUtils.isConnected(mContext)){
                        errorMsg = "分享失败，请重试";
                    }else{
                        errorMsg = "网络异常";
                    }
                    ToastUtils.showToastByTime(mContext,errorMsg);
                }else{
                    // The share title is "advisor name-course title". The same wrapper link, with
                    // the URL-encoded video URL as its link_url query parameter, is passed in
                    // three argument positions.
                    ShareSDKUtils.getInstance().initShareData(
                            clazzIntroEntity.getAdvisor().getName()+"-"+clazzIntroEntity.getTitle(),
                            clazzIntroEntity.getDescription(),
                            clazzIntroEntity.getAdvisor().getAvatar(),
                            "http://web.share.example/active/video/index.html?link_url="+EncodeUtils.urlEncode(clazzIntroEntity.getVideo_url()),
                            "示例应用",
                            "http://web.share.example/active/video/index.html?link_url="+EncodeUtils.urlEncode(clazzIntroEntity.getVideo_url()),
                            "http://web.share.example/active/video/index.html?link_url="+EncodeUtils.urlEncode(clazzIntroEntity.getVideo_url())
                    );
                    // The callback is set again on each tap. It reports success, error (with the
                    // throwable and code) or cancel through toasts.
                    ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                        @Override
                        public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(mContext,getResources().getString(R.string.share_success));
                        }

                        @Override
                        public void shareError(Platform platform, int i, Throwable throwable) {
                            Logging.i("----------MyLogging","分享错误"+throwable);
                            ToastUtils.showShortToast(mContext,getResources().getString(R.string.share_error)+throwable+"     code : "+i);
                        }

                        @Override
                        public void shareCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(mContext,getResources().getString(R.string.share_cancel));
                        }
                    });
                    // The popup exists by now, because it is created at the end of initEvents and
                    // this listener runs only on a tap.
                    sharePopupWindow.showPopupWindow();
                }
            }
        });
        // Each platform choice in the popup passes the share data prepared on the toolbar tap to
        // ShareSDKUtils. The cast assumes mContext is this activity.
        sharePopupWindow = new SharePopupWindow((Activity) mContext).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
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
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                if(!sina.isClientValid()){
                    // No valid Weibo client: share through the in-app page instead
                    Logging.i("----------MyLogging","开启SinaShareActivity============");
                    UIHelper.startActivity((Activity) mContext, SinaShareActivity.class);
                }else{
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
    }

    private void initIntroViewData() {
        Logging.i("Mytag", "initIntroViewData");
        // The toolbar title is the advisor name with a live-room suffix. It is set for every
        // state, including the default case.
        mUIToolBar.setTitle(clazzIntroEntity.getAdvisor().getName() + "直播间");
        switch (clazzIntroEntity.getState()) {
            case 1:
            case 2:
                // States 1 and 2 show prices. With equal prices only the current price is shown.
                // With a lower discount, the discount is the main price and the original is struck
                // through. If the discount is above the price, neither branch runs and both views
                // keep their earlier content. A negative discount only hides the struck-through
                // view.
                if(clazzIntroEntity.getDiscount_price()>=0){
                    if(DoubleUtils.equal(clazzIntroEntity.getPrice(),clazzIntroEntity.getDiscount_price())){
                        //原价和现价相等  只需展示现价
                        subscriptBtn.setText(DecimalUtils.moneyFormat(clazzIntroEntity.getPrice(),"###,###","###,##0.00")+"元/期");
                        mDiscountPriceTV.setVisibility(View.GONE);
                    }else if(clazzIntroEntity.getPrice() > clazzIntroEntity.getDiscount_price()){
                        //原价大于现价  展示原价
                        subscriptBtn.setText(DecimalUtils.moneyFormat(clazzIntroEntity.getDiscount_price(),"###,###","###,##0.00")+"元/期");
                        mDiscountPriceTV.setVisibility(View.VISIBLE);
                        mDiscountPriceTV.setText("原价"+DecimalUtils.moneyFormat(clazzIntroEntity.getPrice(),"###,###","###,##0.00")+"元/期");
                    }
                }else{
                    mDiscountPriceTV.setVisibility(View.GONE);
                }
                // A paid course changes the pay button text to the go-to-class label. Its click
                // handler still decides the action from is_pay and the state.
                if (clazzIntroEntity.getIs_pay()) {
                    mGoPayBtn.setText(getResources().getString(R.string.go_to_class));
                }
                break;
            case 3:
                // States 3 and 4 hide the same section and grey out and disable the pay button.
                // They differ only in the label text. Any other state changes only the title.
                hide_when_game_over.setVisibility(View.GONE);
                mGoPayBtn.setClickable(false);
                mGoPayBtn.setBackgroundColor(getResources().getColor(R.color.bg_color_e4));
                mGoPayBtn.setText(getResources().getString(R.string.run_state_jie_shu));
                break;
            case 4:
                hide_when_game_over.setVisibility(View.GONE);
                mGoPayBtn.setClickable(false);
                mGoPayBtn.setBackgroundColor(getResources().getColor(R.color.bg_color_e4));
                mGoPayBtn.setText(getResources().getString(R.string.run_state_ting_shou));
                break;
            default:

                break;
        }
    }

    private ClazzIntroEntity clazzIntroEntity;

    private ClazzIntroResultEntity clazzIntroResultEntity;

    @Override
    public void onGetClazzIntroDataSuccess(ClazzIntroResultEntity clazzIntroResultEntity) {
        // Leaves the loading state before the views are filled.
        showContentView();
        clazzIntroEntity = clazzIntroResultEntity.getData();
        // The whole result is kept for the WebView push, and its data part is kept for the click
        // handlers and player restarts.
        this.clazzIntroResultEntity = clazzIntroResultEntity;
        initIntroViewData();
        // The video starts only for a non-null, non-empty URL. This activity becomes the error
        // listener, so playback failures reach onError.
        if (clazzIntroEntity.getVideo_url() != null && !TextUtils.equals("", clazzIntroEntity.getVideo_url())) {
            Logging.i("Mytag", "播放........");
            mVallenoPlayer.setOptions(false)
                    .setVideoPath(clazzIntroEntity.getVideo_url())
                    .setOnErrorListener(this).autoPlay();
        }
    }

    @Override
    public void onGetClazzIntroDataFailed(String errorMsg) {
        // No view changes here other than smartIdentifyError choosing the error state.
        smartIdentifyError();

    }

    private void initWebViewClient() {
        // The custom client is installed only while connected. When offline, the error state is
        // shown and the page still loads with the view's existing client.
        if (NetworkUtils.isConnected(mContext))
            mUIWebView.setWebViewClient(new BaseCustomWebViewClient(mUIWebView.getWebView(), mUIWebView) {

                @Override
                public String onPageError(String url) {
                    return null;
                }

                @NonNull
                @Override
                public Map<String, String> onPageHeaders(String url) {
                    return null;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The base handling runs before the data push is scheduled.
                    super.onPageFinished(view, url);
                    //当页面加载完毕后调用js函数，给其传入数据
                    Logging.i("Mytag", "页面加载完毕，调用js函数");
                    // Runs 200 ms after the page finishes and passes the course result as JSON to
                    // the page's courseData function. It sends whatever clazzIntroResultEntity
                    // holds at that moment, which is set only by onGetClazzIntroDataSuccess. A
                    // javascript: URL is percent-decoded, so '%' in the JSON's strings goes as \u0025.
                    mUIWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logging.i("Mytag", "1111");
                            mUIWebView.loadUrl("javascript:courseData(" + String.valueOf(ParseJackson.parseObjectToLightString(clazzIntroResultEntity)).replace("%", "\\u0025") + ")");
                        }
                    }, 200);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The error is passed to the base client and logged. Nothing else happens
                    // here.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    Logging.i("Mytag", "onReceivedError:" + errorCode);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
        else {
            smartIdentifyError();
        }
    }

    private void showWebErrorView(int errorCode) {
        switch (errorCode) {
            // A host lookup failure switches the state layout to the network-error state.
            // Every other code shows the generic error view. Both are deferred by 300 ms.
            case WebViewClient.ERROR_HOST_LOOKUP:
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStateLayout.setState(StateLayout.STATE_NETWORK_ERROR);
                    }
                }, 300);
                break;
            default:
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showErrorView();
                    }
                }, 300);
                break;
        }
    }

    /**
     * activity停止时，修改状态
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The player stops observing when the activity is no longer visible.
        mVallenoPlayer.removeObserver();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Live streams are ignored. For on-demand video, only codes that PlayerLogic counts as
        // play errors mark the player as errored and reload the same URL through checkPlay.
        if(!mVallenoPlayer.isLiveStreaming){
            Log.i("PlayerError", "播放器错误代码:" + what);
            boolean playError = PlayerLogic.isPlayError(what);
            if (playError) {
                mVallenoPlayer.setEerro(true);
                mVallenoPlayer.setVideoPath(clazzIntroEntity.getVideo_url()).setOnErrorListener(this).checkPlay();
            }
        }
        // Returns true for every error, live or not, so the player treats it as handled here.
        return true;
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload from the error state fetches again with the same course id. A success
                // goes back through onGetClazzIntroDataSuccess.
                clazzIntroLogic.fetchClazzIntroData(courseId);
            }
        };
    }

    @Override
    public void finish() {
        // Clears the controller's cached result before closing.
        clazzIntroLogic.setClazzIntroResultEntity(null);
        // finish can be called from initView when the course id is empty, while the popup is
        // created only in initEvents, so the field may still be null.
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logging.i("Mytag", "requestCode:" + requestCode + "---" + "resultCode:" + resultCode);
        // Both the pay and sign-in screens use request code 104. Result code 104 means pay and 105
        // means sign-in, and each carries its own success flag.
        if (requestCode == 104) {
            if (resultCode == 104) {
                boolean isPaySuccess = data.getBooleanExtra("is_product_purchase_result_key", false);
                if(isPaySuccess){
                    Logging.i("Mytag", "支付成功了");
                    // Fetching again after a successful payment refreshes is_pay, so the button
                    // label and click action switch to going to class.
                    clazzIntroLogic.fetchClazzIntroData(courseId);
                }
            } else if (resultCode == 105) {
                boolean isSignInSuccess = data.getBooleanExtra("is_sign_in_success_key", false);
                if(isSignInSuccess){
                    Logging.i("Mytag", "登陆成功了");
                    // After sign-in the data is fetched again, so the pay state reflects the
                    // signed-in user.
                    clazzIntroLogic.fetchClazzIntroData(courseId);
                }
            }
        }
    }
}
