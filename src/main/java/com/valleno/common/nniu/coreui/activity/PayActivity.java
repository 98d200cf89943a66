/*
 * Runs a web checkout page inside the inherited WebView and turns native wallet results into page
 * callbacks, an activity result and broadcasts. addObserver subscribes the activity to
 * PayWebLogic, PayLogic and FspHelper. initView registers two JavaScript bridges and builds two
 * popups. initData clears PayWebLogic's last-payment fields, reads the launch extras, copies some
 * of them back into PayWebLogic and loads the checkout URL. The WeChat and Alipay callbacks, the
 * offline-remittance bridge and onBuyComplete all lead to finish, which reports the shared
 * isPaySuccess flag through result code 104, an optional router jump and broadcasts.
 */
package com.valleno.common.nniu.coreui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.util.SpanUtils;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.PayWebLogic;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.pay.alipay.PayResult;
import com.valleno.pay.mvc.controller.PayLogic;
import com.valleno.pay.mvc.observer.PayObserver;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

/**
 * 支付界面
 */

public class PayActivity extends CommonWebActivity implements WebJsObserver,
        PayObserver, FpsCallBack {

    /**
     * Confirmation dialog asking whether to abandon the operation; while it is showing, onKeyDown
     * swallows the back key.
     */
    DialogPopupWindow mPopupWindow;

    /**
     * Untitled info dialog used by the "alertMessage" bridge to show the offline-remittance
     * notice.
     */
    InfoPopupWindow mInfoPopupWindow;

    /**
     * Router target opened from finish, but only when isPaySuccess is true and this key is
     * non-empty.
     */
    String skipRouterKey;
    int mPayType;
    String mPayProduct;
    /**
     * Zero, which is also what a missing extra gives, selects the new-purchase flow: the URL
     * carries id= and wallet results go back to the page. Any other value selects the
     * existing-order flow: the URL carries order_id= and a successful payment finishes the
     * activity at once.
     */
    int mIsContinuePay;
    int mServiceType;
    int mIsExclusive;

    private int mPayNum;
    private int mTimeType;

    /**
     * Set by the remittance bridge and by successful wallet callbacks, and read only in finish to
     * decide the result extra, the router jump and the broadcasts.
     */
    boolean isPaySuccess = false;

    /**
     * Registers for the web, payment and Fsp callbacks; initView and initData depend on these
     * subscriptions being in place.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        PayWebLogic.getInstance().addObserver(this);
        PayLogic.getInstance().addObserver(this);
        FspHelper.addFpsCallBack(this);
    }

    /**
     * Unsubscribes from the two logic singletons only; the Fsp callback is removed in finish
     * instead.
     */
    @Override
    public void removeObserver() {
        super.removeObserver();
        PayWebLogic.getInstance().removeObserver(this);
        PayLogic.getInstance().removeObserver(this);
    }

    /**
     * Writes the given alpha into the window's layout params and turns on FLAG_DIM_BEHIND; the
     * Float parameter is unboxed, so a null argument throws.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        super.initView();

        isNoVideo(false);
        // Page-to-native bridge answered by showing the review notice; it does not call back into
        // the page.
        mUIWebView.addJsInteraction(new JsInteraction() {
            @Override
            public String getJsCallNativeTag() { //线下汇款成功后，H5调用app 弹框显示
                return "alertMessage";
            }

            @Override
            public void onJsCallNative(Activity context, UIWebView mUIWebView, String callbackTag, Object value) {
                // The message ends with the customer-service number from resources plus a suffix,
                // and tapping the click span dials that same number.
                SpannableStringBuilder spannableStringBuilder = new SpanUtils().append("您的线下订单正在审核中，确认银行汇款到账后，我们将尽快为您开通权限，如有疑问请拨打客服电话")
                        .append(getResources().getString(R.string.phone_number) + "转1咨询")
                        .setClickSpan(new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                Logging.i("Mytag", "弹框 打电话");
                                PhoneUtils.dial(PayActivity.this, getResources().getString(R.string.phone_number));
                            }
                        }).append("。").create();
                mInfoPopupWindow.noTitle(true).content(spannableStringBuilder);
                mInfoPopupWindow.showPopupWindow();
                // Counts a submitted offline remittance as success, so finish reports success and
                // sends its broadcasts even though the order is still awaiting review.
                isPaySuccess = true;

            }

            @Override
            public Object getValueEntity(String value) {
                return null;
            }
        });

        mUIWebView.addJsInteraction(new JsInteraction() {

            @Override
            public String getJsCallNativeTag() {
                return "getAccessToken";
            }

            @Override
            public void onJsCallNative(Activity context, UIWebView mUIWebView, String callbackTag, Object value) {
                // The reply is delivered to the page under the same name as the bridge tag,
                // "getAccessToken".
                final String finalCallback = getJsCallNativeTag();

                // If no push token is cached and the device is online, the push SDK is
                // initialized. This request still sends the empty token it has already read,
                // because pushToken is not read again afterwards.
                String pushToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token" );
                if( TextUtils.isEmpty(pushToken) && NetworkUtils.isConnected(Utils.getContext()) ) {
                    OnePush.init((Application) Utils.getContext().getApplicationContext());
                }

                String pushAppName = VallenoCommonApiConstants.PUSH_APPNAME;
                int pushChannelType = RomUtils.getPushChannelType( );
                PushMsg pushMsg = new PushMsg( pushToken, 3, pushAppName, AppUtils.getVersionName( Utils.getContext( ) ), 13, 1, pushChannelType );
                // The token-refresh URL is built from the cached access token, the refresh token
                // and the Android ID; the request body is the PushMsg serialized as JSON.
                NetworkEngine
                        .post(VallenoCommonApiConstants.NEW_API_TOKEN_REFRESH+ SignInLogic.getInstance().getAccessTokenFromCache()+"&refresh_token="+SignInLogic.getInstance().getTokenEntity().getRefresh_token()+"&source=mobile&client_id="+ DeviceUtils.getAndroidID(Utils.getContext()))
                        .upJson(ParseJackson.parseObjectToLightString(pushMsg)).execute(new StringCallback( ) {
                    @Override
                    public void onSuccess(String s, Call call, Response response ) {
                        TokenResultEntity newToken = ParseJackson.parseStringToObject(s, TokenResultEntity.class);
                        Logging.i("network_self", "newToken:" + newToken.toString());

                        // On code 200 the new token data is stored under "tokenkey" and
                        // SignInLogic reloads its in-memory entity. After a 200 ms pause on the
                        // callback thread, the raw response is handed to the page. Any other code
                        // gets an empty string.
                        if (newToken.getCode() == 200){
                            //更新token
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", newToken.getData());
                            SignInLogic.getInstance().refreshTokenEntity();
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mUIWebView.loadJs(finalCallback, s);
                        }else {
                            mUIWebView.loadJs(finalCallback, "");
                        }
                    }
                });

            }

            @Override
            public Object getValueEntity(String value) {
                return null;
            }
        });

        //弹框
        mPopupWindow = new DialogPopupWindow(this);
        // Tapping outside the dialog and pressing back are both disabled, so the dialog closes
        // only through its buttons: the left button just closes it and the right button also
        // finishes the activity.
        mPopupWindow.setBackGroudClickDisMiss(false);
        mPopupWindow.setBackPressEnable(false);
        mPopupWindow.title("温馨提示").rightBtn("确定").leftBtn("取消").content("您确定要放弃本次操作？").contentGravity(Gravity.CENTER).setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
                mPopupWindow.dismiss();
            }

            @Override
            public void onRightClick() {
                mPopupWindow.dismiss();
                finish();
            }
        });

        //对公支付
        mInfoPopupWindow = new InfoPopupWindow(this);
        mInfoPopupWindow.title("");
        mInfoPopupWindow.okBtn("确认");
        mInfoPopupWindow.okBtnTextColor(Color.parseColor("#0076FF"));
        mInfoPopupWindow.setOnOkClickListener(new OnOKClickListener() {
            @Override
            public void onOkClick() {
                mInfoPopupWindow.dismiss();
            }
        });

    }




    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        super.initData();
        // Exposes the web view object itself to page scripts under the name "android".
        mUIWebView.addJavascriptInterface(mUIWebView, "android");
        // Runs before the extras are read, so if the activity starts without a bundle, PayWebLogic
        // holds empty defaults rather than the previous session's values.
        clearCache();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing int key reads as 0 through Bundle.getInt, so a bare launch behaves as a
            // new purchase with zero quantity and zero time type.
            skipRouterKey = bundle.getString("pay_skip_router_key");
            mPayType = bundle.getInt("pay_product_type_key");
            mPayProduct = bundle.getString("pay_product_id_key");
            mPayNum = bundle.getInt("pay_skip_num_key");
            mTimeType = bundle.getInt("pay_skip_time_type_key");
            mIsContinuePay = bundle.getInt("is_continue_pay_key");
            mServiceType = bundle.getInt("serviceType_key");
            mIsExclusive = bundle.getInt("is_exclusive_key");


            // Mirrors four launch values into the PayWebLogic singleton so that other code can see
            // the current payment after clearCache has reset them.
            PayWebLogic.getInstance().lastSkipRouterKey = skipRouterKey;
            PayWebLogic.getInstance().lastPayType = mPayType;
            PayWebLogic.getInstance().lastPayProduct = mPayProduct;
            PayWebLogic.getInstance().lastIsContinuePay = mIsContinuePay;

            boolean isSupportWXinPay = false;
            // True only on SDK level 16 or higher.
            if (DeviceUtils.getSDKVersion() >= 16) {
                isSupportWXinPay = true;
            }



            // Value stored under the "shidangxing" key, or the helper's default if nothing is
            // stored; it is appended as auth_before.
            int auth_before = CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("shidangxing");
            // The SDK level picks the token parameters. On level 18 or lower, both access_token
            // and token_pack go into the URL. Above 18, only access_token does. Example: SDK 18
            // with mIsContinuePay 0 gives "...&id=<product>...&access_token=...&token_pack=...";
            // SDK 21 with mIsContinuePay 1 gives "...&order_id=<product>...&access_token=..." with
            // no token_pack.
            if (DeviceUtils.getSDKVersion() <= 18) {
                if (mIsContinuePay == 0) {
                    // The logged copy replaces the tokens with *** while the loaded URL contains
                    // the real values; random is the current time in milliseconds, so each load
                    // has a distinct URL.
                    Logging.d("Akatihink_PAY", VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=***" + "&token_pack=***" + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);

                    setUrl(VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&id=" + mPayProduct + "&type=" + mPayType + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()+"&token_pack="+SignInLogic.getInstance().getTokenResultFromSP() + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                } else {
                    Logging.d("Akatihink_PAY", VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&order_id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=***" + "&token_pack=***" + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                    setUrl(VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&order_id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()+"&token_pack="+SignInLogic.getInstance().getTokenResultFromSP() + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                }
            } else {
                if (mIsContinuePay == 0) {
                    Logging.d("Akatihink_PAY", VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=***" + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                    setUrl(VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&id=" + mPayProduct + "&type=" + mPayType + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                } else {
                    Logging.d("Akatihink_PAY", VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&order_id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=***" + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                    setUrl(VallenoCommonApiConstants.API_WEB + "/tool.html?tool=mobile_pay&order_id=" + mPayProduct + "&type=" + mPayType + "&isSupportWXinPay=" + isSupportWXinPay + "&num=" + mPayNum + "&timeType=" + mTimeType + "&serviceType=" + mServiceType + "&is_exclusive=" + mIsExclusive + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&random=" + new Date().getTime() + "&app_version=" + DeviceUtils.getSDKVersion()+"&auth_before="+auth_before);
                }
            }
        }
    }

    /**
     * Resets all six last-payment fields, including lastData and lastPay, which this class never
     * sets again.
     */
    private void clearCache() {
        PayWebLogic.getInstance().lastData = "";
        PayWebLogic.getInstance().lastPay = 0;
        PayWebLogic.getInstance().lastSkipRouterKey = "";
        PayWebLogic.getInstance().lastPayType = 0;
        PayWebLogic.getInstance().lastPayProduct = "";
        PayWebLogic.getInstance().lastIsContinuePay = 0;
    }

    @Override
    public void onWebReturn(String reValue) {

    }

    @Override
    public void onWebReturn(String tag, String reValue) {

    }


    /**
     * A "tel:" link is split on ':' with no trailing-field removal, so "tel:123" gives
     * ["tel","123"] and "123" goes to callPhone, while a bare "tel:" gives an empty number.
     * Returning true stops the WebView from loading the link; every other URL goes to the base
     * class.
     */
    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {

        // 拨打电话
        if (url.startsWith("tel:")) {
            String str[] = url.split(":", -1);
            PayWebLogic.getInstance().callPhone(str[1]);
        }
        else {
            return super.webShouldOverrideUrlLoading(view, url);
        }
        return true;
    }


    /**
     * The steps run in a fixed order: remove the Fsp callback, flag SignInLogic, attach the
     * result, jump to the router target on success, close both popups, send the broadcasts on
     * success, and only then call super.finish. Any path that calls finish, including
     * onBuyComplete, runs all of them.
     */
    @Override
    public void finish() {
        FspHelper.removeFspCallback();
        SignInLogic.getInstance().XinLangReFresh = true;
        // putExtras merges into the launching intent, so the caller receives the original pay
        // extras alongside is_product_purchase_result_key under result code 104.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_product_purchase_result_key", isPaySuccess);
        intent.putExtras(bundle);
        setResult(104, intent);
        if (isPaySuccess && !TextUtils.isEmpty(skipRouterKey)) {
            URLRouter.from(this).jump(skipRouterKey);
        }


        if (mInfoPopupWindow != null) {
            mInfoPopupWindow.dismiss();
        }

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }


        // On success, two separate broadcasts are sent: one with action "finish" and one with
        // action "refresh".
        if (isPaySuccess) {
            Intent intent2 = new Intent();
            intent2.setAction("finish");
            mContext.sendBroadcast(intent2);
        }

        if (isPaySuccess) {
            Intent intent3 = new Intent();
            intent3.setAction("refresh");
            mContext.sendBroadcast(intent3);
        }

        super.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the abandon dialog is showing; otherwise the base class
        // handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mPopupWindow.isShowing()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * ERR_OK is the only success code; every other response code, whether a cancel or an error,
     * shows the cancel toast.
     */
    @Override
    public void wxPayResult(final BaseResp resp) {
        if (mIsContinuePay == 0) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToastByTime(this, "支付成功");
                // In the new-purchase flow, the page learns the result through appPayResults after
                // 500 ms. isPaySuccess is set only when that delayed task runs, so finishing
                // before then reports failure.
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUIWebView.loadJs("appPayResults", "true");
                        isPaySuccess = true;
                    }
                }, 500);
            } else {
                ToastUtils.showToastByTime(this, "取消操作");
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUIWebView.loadJs("appPayResults", "false");
                    }
                }, 500);
            }
        } else {
            // In the existing-order flow, success finishes immediately. A failure only shows a
            // toast, and the page is not told.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToastByTime(this, "支付成功");
                isPaySuccess = true;
                finish();
            } else {
                ToastUtils.showToastByTime(this, "取消操作");
            }
        }
    }

    /**
     * Mirrors wxPayResult, but a result status of exactly "9000" is the only success, and a
     * failure toast shows the SDK's memo text.
     */
    @Override
    public void aliPayResult(PayResult payResult) {
        if (mIsContinuePay == 0) {
            if (payResult.getResultStatus().equals("9000")) {
                ToastUtils.showToastByTime(this, "支付成功");
                // Same 500 ms delayed report to appPayResults as the WeChat path, with
                // isPaySuccess set inside the delayed task.
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUIWebView.loadJs("appPayResults", "true");
                        isPaySuccess = true;
                    }
                }, 500);
            } else {
                ToastUtils.showToastByTime(this, payResult.getMemo());
                mUIWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUIWebView.loadJs("appPayResults", "false");
                    }
                }, 500);
            }
        } else {
            // Existing-order flow: success sets the flag and finishes, while failure only shows
            // the memo.
            if (payResult.getResultStatus().equals("9000")) {
                ToastUtils.showToastByTime(this, "支付成功");
                isPaySuccess = true;
                finish();
            } else {
                ToastUtils.showToastByTime(this, payResult.getMemo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void realAuthCallBack(int i) {

    }

    @Override
    public void riskEvaluationCallBack(String s, int i) {

    }

    @Override
    public void onFpsFailed(int i, String s) {

    }

    /**
     * Finishes with whatever isPaySuccess already holds; this callback does not set the flag
     * itself.
     */
    @Override
    public void onBuyComplete() {
        finish();
    }
}
