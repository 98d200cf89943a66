/*
 * Shows the introduction page of one silk bag product, found by a guid taken from the router
 * parameters, and lets the user share it, open the advisor's page, or subscribe or renew. The
 * activity registers itself with SilkBagIntroLogic as an observer, and onResume asks that logic
 * for the data. The logic answers through the success, failure and subscribe-button callbacks,
 * which fill the views and store the button's clickable and signed-in flags for onClick. The state
 * layout starts in loading and then switches to the content, error, empty or network-error view
 * depending on the outcome. The is_pay value from the first successful load is kept so that finish
 * can report whether the purchase status changed while the page was open.
 */
package com.valleno.nniu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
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
import com.valleno.domain.dto.silkbag.SilkBagEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SilkBagIntroLogic;
import com.valleno.nniu.mvc.observer.SilkBagIntroObserver;

import help.ShareSDKUtils;

import java.util.HashMap;
import java.util.List;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * <pre>
 *     desc   : 锦囊介绍页
 * </pre>
 */
public class SilkBagIntroActivity extends BaseActivity implements SilkBagIntroObserver, View.OnClickListener {


    private UITextView silkBagTitlel; //锦囊标题和状态
    private UITextView silkBagState;
    private UIImageView acvisorHeader; //顾问头像、名称和等级
    private UITextView advisorName;
    private UITextView advisorLevelName;
    private UITextView doSubscript; //订阅按钮
    private UITextView silkBagPrice; //锦囊价格
    private UITextView silkBagSpecial; //锦囊特色
    private UITextView serviceTerm; //服务周期
    private UITextView runDays; //已运行的时间
    private UITextView applyTo; //适用人群
    private UITextView riskTip; //风险提示

    /**
     * Latest product returned by the logic; null until the first successful load, so the share
     * button and finish both check it before use.
     */
    private SilkBagEntity silkBagEntity;
    /**
     * Failure message from the last failed fetch, kept for smartIdentifyError to compare against
     * the timeout string.
     */
    private String errorMsg;
    private DialogPopupWindow dialogPopupWindow;
    private InfoPopupWindow infoPopupWindow;
    private NestedScrollView scrollView;
    /**
     * Product id from the router data; it stays null when no router parameters arrived, and is
     * still passed as is to every fetch.
     */
    private String guid;

    /**
     * Purchase flag as it was on the first successful load; it is not updated on later reloads, so
     * finish can compare it with the current value.
     */
    private int isPay = 0;
    /**
     * True until the first successful load has recorded isPay; later loads, such as those
     * triggered by onResume after returning from payment, leave isPay alone.
     */
    private boolean isFirstIn;
    private boolean canJumpToDetail = false;
    private View mContentLayout;
    /**
     * Whether the subscribe button acts on a tap; set by onGetSilkBagIntroSubBtnMsgAndAction, and
     * false until that callback runs.
     */
    private boolean isClickable =false;
    /**
     * Sign-in state reported with the button data; it decides between the pay flow and the sign-in
     * screen.
     */
    private boolean isSignIn = false;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Paired with removeObserver below so the logic singleton stops calling back into this
        // activity once it is removed.
        SilkBagIntroLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SilkBagIntroLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        isFirstIn = true;
        // Inflated without attaching, because the state layout adds it itself through
        // setContentView and shows the loading state first.
        mContentLayout =  inflater.inflate(R.layout.activity_silk_bag_intro, mStateLayout, false);
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
        // Runs after the content is handed to the state layout, so the inflated views are in the
        // hierarchy that findViewById searches.
        initContentLayout();

    }

    private void initContentLayout(){
        scrollView = (NestedScrollView) findViewById(R.id.silk_intro_scroll);
        scrollView.smoothScrollTo(0,20);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle(getResources().getString(R.string.silk_bag_intro));
        // The right toolbar icon is the share button; its click handler is installed in
        // initEvents.
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black),18,18);

        silkBagTitlel = (UITextView) findViewById(R.id.silk_bag_detail_title);
        silkBagState = (UITextView) findViewById(R.id.silk_bag_detail_state);
        acvisorHeader = (UIImageView) findViewById(R.id.advisor_header_image);
        advisorName = (UITextView) findViewById(R.id.advisor_name);
        advisorLevelName = (UITextView) findViewById(R.id.advisor_level_name);
        doSubscript = (UITextView) findViewById(R.id.silk_bag_intro_advisor_sub);
        silkBagPrice = (UITextView) findViewById(R.id.silk_bag_price);
        silkBagSpecial = (UITextView) findViewById(R.id.silk_bag_special);
        serviceTerm = (UITextView) findViewById(R.id.service_term_tv);
        runDays = (UITextView) findViewById(R.id.already_run_days);
        applyTo = (UITextView) findViewById(R.id.apply_to_tv);
        riskTip = (UITextView) findViewById(R.id.risk_tip_tv);
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Without router parameters the error view is shown and guid stays null.
            if (mRouterParamEntity != null) {
                guid = mRouterParamEntity.getData();
            } else {
                showErrorView();
            }
        } catch (NullPointerException e) {
            showEmptyView();
        }
        // Both popups are created once here and reused by every subscribe tap, so each tap
        // rebuilds their title, content and listeners.
        dialogPopupWindow = new DialogPopupWindow(this);
        infoPopupWindow = new InfoPopupWindow(this);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        doSubscript.setOnClickListener(this);
        acvisorHeader.setOnClickListener(this);

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded product; when it is missing, the toast depends on
                // connectivity: a retry hint when online, a network error when offline.
                if(silkBagEntity ==null){
                    if (NetworkUtils.isConnected(mContext)) {
                        //数据为空,提示重试
                        ToastUtils.showToastByTime(mContext,"分享失败，请重试");
                    } else {
                        //提示网络连接失败
                        ToastUtils.showToastByTime(mContext,"网络异常");
                    }
                }else {
                    // Share content is the product title, its specialty text and the advisor's
                    // avatar, with a fixed download page used as the link fields.
                    ShareSDKUtils.getInstance().initShareData(silkBagEntity.getTitle(), silkBagEntity.getSpecialty(),
                            silkBagEntity.getAdvisor().getAvatar(), "https://app-download.example/download/download.html",
                            "财富助手", "https://app-download.example/download/download.html",
                            "https://app-download.example/download/download.html");
                    // The callback is set on the shared ShareSDKUtils instance before the platform
                    // chooser opens, so every platform reports through these toasts.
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

                    new SharePopupWindow((Activity) mContext)
                            .setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
                                @Override
                                public void shareToWechat() {
                                    //分享到微信
                                    ShareSDKUtils.getInstance().shareWeChat(mContext);
                                }

                                @Override
                                public void shareToWeChatCircle() {
                                    //分享到微信朋友圈
                                    ShareSDKUtils.getInstance().shareWeChatCircle(mContext);
                                }

                                @Override
                                public void shareToSina() {
                                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                                    //判断是否安装了微博客户端
                                    if (!sina.isClientValid()) {
                                        Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                        UIHelper.startActivity((Activity) mContext, SinaShareActivity.class);

                                    } else {
                                        ShareSDKUtils.getInstance().shareSina(mContext);
                                    }
                                }

                                @Override
                                public void shareToQQ() {
                                    //分享到QQ
                                    ShareSDKUtils.getInstance().shareQQ(mContext);
                                }

                                @Override
                                public void shareToQQZone() {
                                    //分享到QQ空间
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
        // Fetches on every resume, not just the first, so the page refreshes after returning from
        // payment or sign-in.
        SilkBagIntroLogic.getInstance().fetchSilkBagIntroductMsg(guid);
    }

    /**
     * Requires silkBagEntity to be set; it is called only from the success callback after that
     * assignment.
     */
    private void initIntroViewData(){
        Logging.i("Mytag","初始化数据");
        // Price text is formatted by DecimalUtils with a whole-number pattern and a two-decimal
        // pattern, then suffixed with the per-period unit.
        silkBagPrice.setText(DecimalUtils.moneyFormat(silkBagEntity.getPrice(), "###,###", "###,##0.00")+"元/期");
        silkBagTitlel.setText(silkBagEntity.getTitle());
        advisorName.setText(silkBagEntity.getAdvisor().getName());
        // An empty level name hides the level label rather than showing a blank one.
        if(TextUtils.isEmpty(silkBagEntity.getAdvisor().getLevel_name())){
            advisorLevelName.setVisibility(View.GONE);
        }else {
            advisorLevelName.setText(silkBagEntity.getAdvisor().getLevel_name());
        }

        acvisorHeader.setImageByURL(silkBagEntity.getAdvisor().getAvatar());
        serviceTerm.setText("服务周期: " + silkBagEntity.getService_period()+"天");
        // State codes 1 to 4 each set their own label text, background and colour; any other code
        // leaves the state label as the layout or a previous load left it.
        switch (silkBagEntity.getState_v2()){
            case 1:  //预售
                silkBagState.setText(mContext.getResources().getString(R.string.run_state_yu_shou));
                silkBagState.setBackgroundResource(R.drawable.product_shape_pre_sale);
                silkBagState.setTextColor(getResources().getColor(R.color.product_color_pre_sale));
                break;
            case 2: //运行中
                silkBagState.setText(mContext.getResources().getString(R.string.run_state_yunxing));
                silkBagState.setBackgroundResource(R.drawable.product_shape_in_operation);
                silkBagState.setTextColor(getResources().getColor(R.color.product_color_in_operation));
                break;
            case 3: //已停售
                silkBagState.setText(mContext.getResources().getString(R.string.run_state_ting_shou));
                silkBagState.setBackgroundResource(R.drawable.product_shape_stopped_sale);
                silkBagState.setTextColor(getResources().getColor(R.color.product_color_stopped_sale));
                break;
            case 4://已结束
                silkBagState.setText(mContext.getResources().getString(R.string.run_state_jie_shu));
                silkBagState.setBackgroundResource(R.drawable.product_shape_already_over);
                silkBagState.setTextColor(getResources().getColor(R.color.product_color_already_over));
                break;
        }
        silkBagSpecial.setText(silkBagEntity.getSpecialty());

        String applyToStr = silkBagEntity.getApply_to();
        // Empty apply-to and risk-tip texts fall back to a no-data placeholder, so the sections
        // never appear blank.
        if(!TextUtils.isEmpty(applyToStr)){
            applyTo.setText(applyToStr);
        }else {
            applyTo.setText("暂无相关数据");
        }

        String riskTipStr = silkBagEntity.getRisk_tip();
        if(!TextUtils.isEmpty(riskTipStr)){
            riskTip.setText(riskTipStr);
        }else {
            riskTip.setText("暂无相关数据");
        }
    }

    //获取锦囊介绍页信息成功
    @Override
    public void onGetSilkBagIntroSuccess(List<SilkBagEntity> dataList) {
        //显示加载成功页面
        showContentView();
        // Only the first element of the list is used as this page's product.
        silkBagEntity = dataList.get(0);

        // Records the baseline purchase flag once; a null first element leaves isPay at 0.
        if(isFirstIn){
            if(silkBagEntity!=null){
                isPay = silkBagEntity.getIs_pay();
            }
            Logging.i("Mytag","onPause--isPay:"+isPay);
            isFirstIn = false;
        }
        initIntroViewData();
    }

    //获取锦囊介绍页信息失败
    @Override
    public void onGetSilkBagIntroFailed(String optionMsg) {
        // Stored in a field because smartIdentifyError takes no arguments and reads it from there.
        errorMsg = optionMsg;
        //智能识别错误类型
        smartIdentifyError();
    }

    /**
     * 展示订阅按钮的状态
     */
    @Override
    public void onGetSilkBagIntroSubBtnMsgAndAction(boolean toJump, boolean isSignIn, String subBtnText,
                                                    String runDaysValues) {
        // The logic decides whether the button is active; onClick does nothing for the subscribe
        // button when this is false.
        this.isClickable = toJump;
        this.isSignIn = isSignIn;
        doSubscript.setText(subBtnText);

        //突出显示已经运行的天数
        if(runDaysValues.length()>3){
            // Highlights characters from index 2 up to, but not including, the first 天. For
            // example, if 天 is at index 5, characters 2 to 4 turn red and grow 10 px above the
            // current text size. Strings of three characters or fewer are shown plain.
            SpannableStringBuilder spannable = new SpannableStringBuilder(runDaysValues);
            ForegroundColorSpan span =  new ForegroundColorSpan(Color.RED);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) runDays.getTextSize()+10);
            spannable.setSpan(span, 2, runDaysValues.indexOf("天"),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(sizeSpan, 2, runDaysValues.indexOf("天"),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            runDays.setText(spannable);
        }else {
            runDays.setText(runDaysValues);
        }

        //展示订阅按钮的颜色
        if(!toJump){
            // An inactive button gets white text on a grey background, and the price turns grey to
            // match; active styling is left as the layout defines it.
            doSubscript.setTextColor(getResources().getColor(R.color.white));
            doSubscript.setBackgroundColor(getResources().getColor(R.color.color_c0c0c0));
            silkBagPrice.setTextColor(getResources().getColor(R.color.color_c0c0c0));
        }
    }

    @Override
    public void onClick(View v) {
        // One entity serves both branches: it carries the product id for the subscribe flow or the
        // advisor id for the header jump.
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        switch (v.getId()) {
            case R.id.silk_bag_intro_advisor_sub:
                routerParamEntity.setData(silkBagEntity.get_id());
                //非登录状态和禁用状态不跳转，显示文字
                final Bundle bundle = new Bundle();
                // The payment page receives the product id and product type 1. For a running
                // product (state 2) it also gets a router URL back to the detail page for this
                // product.
                bundle.putString("pay_product_id_key",silkBagEntity.get_id());
                bundle.putInt("pay_product_type_key",1);
                if(silkBagEntity.getState_v2()==2){
                    bundle.putString("pay_skip_router_key", URLRouter.creatUrl("ihayner://silkbagdetail:10013",
                            ParseJackson.parseObjectToLightString(routerParamEntity)));
                }
                // Decision order: inactive button does nothing; not signed in opens sign-in;
                // already paid and renewal allowed shows the renew dialog; already paid and
                // renewal not allowed shows an info popup; otherwise the payment page opens
                // directly.
                if(isClickable){
                    if(isSignIn){
                        if(silkBagEntity.getIs_pay()==1){//已经支付成功
                            if(silkBagEntity.getPermit_continue_pay() == 1){//允许续订
                                // The bundle is final so the dialog's right-button callback can
                                // hand it to the payment route; the dialog text quotes the service
                                // period in days.
                                dialogPopupWindow
                                        .title("马上续订")
                                        .titleColor(getResources().getColor(R.color.color_ff7c3e))
                                        .content("续订产品是指再次购买产品一个周期的服务，即将再次拥有"+silkBagEntity.getService_period()+"天该服务。")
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
                                                UIHelper.startAcitivtyByRouter(SilkBagIntroActivity.this,"ihayner://pay:10009",bundle);
                                                dialogPopupWindow.dismiss();
                                            }
                                        }).showPopupWindow();
                            }else {//不允许续订
                                infoPopupWindow
                                        .title("提示信息")
                                        .content("您的产品还有很多使用时间，过几天再来续订吧！")
                                        .okBtn("确认")
                                        .setOnOkClickListener(new OnOKClickListener() {
                                            @Override
                                            public void onOkClick() {
                                                infoPopupWindow.dismiss();
                                            }
                                        }).showPopupWindow();
                            }
                        }else {//其他状态都可以支付
                            UIHelper.startAcitivtyByRouter(this,"ihayner://pay:10009",bundle);
                        }
                    }else {//未登录
                        // Sign-in is started for a result; afterwards onResume refetches, and the
                        // logic reports the new sign-in state through the button callback.
                        SignInLogic.getInstance().gotoSignInActivityForResult(this);
                    }
                }
                break;
            case R.id.advisor_header_image:
                // Opens the advisor's live image-text page, passing the advisor id and the silk
                // bag label as JSON in the param query.
                routerParamEntity.setData(silkBagEntity.getAdvisor().get_id());
                routerParamEntity.setDefaultParam(getResources().getString(R.string.silk_bag));
                URLRouter.from(this)
                        .jump("ihayner://liveimagetext:10012"+"?param="+ParseJackson.parseObjectToLightString(routerParamEntity));
                break;
        }
    }


    /**
     * 智能识别错误类型
     * 原则：优先判断网络，其次判断是否有数据，智能化错误提示
     */
    @Override
    protected void smartIdentifyError() {
        // Connectivity is checked first. When offline, the network-error view is shown. When
        // online, a message equal to the timeout string shows the error view, and any other
        // message, null included, shows the empty view.
        if (NetworkUtils.isConnected(mContext)) {
            //网络连接正常
            if (TextUtils.equals(errorMsg, getResources().getString(R.string.network_connection_timeout_exception))) {
                //连接超时,提示连接服务器失败
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            //网络连接失败，跳转到网络连接失败页面
            showNetworkErrorView();
        }
    }

    /**
     * 点击重新加载
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same guid; the result arrives through the same success or
                // failure callbacks.
                showLoadingView();
                SilkBagIntroLogic.getInstance().fetchSilkBagIntroductMsg(guid);
            }
        };
    }

    @Override
    public void finish() {
        // With no loaded product, no result is set and finish proceeds as usual.
        if(silkBagEntity!=null){
            Logging.i("Mytag","finish--isPay:"+isPay);
            // True when is_pay now differs from the first-load value, for example 0 at entry and 1
            // after paying.
            boolean isPurchased = isPay!= silkBagEntity.getIs_pay();
            Intent intent = getIntent();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("is_product_purchase_result_key",isPurchased);
            intent.putExtras(bundle);
            // The result reuses the starting intent with the purchase flag added, under result
            // code 103.
            setResult(103,intent);
        }
        super.finish();
    }
}
