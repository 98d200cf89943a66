/*
 * Runs a sign-in screen with two local modes, an SMS-code form and an account/password form that
 * can add an image code, plus third-party sign-in through the WeChat, QQ and Weibo SDKs.
 * addObserver subscribes the activity to three singleton logic objects, which report back through
 * the observer methods here (getSmsSuccess, showImageVerfi, onGetImageSuccess, loginSuccess,
 * loginFialed and the third-party pair), and removeObserver detaches it again. The isKuaijiedenglu
 * flag picks the active form and drives both the sign-in click checks and setButtonBackGround.
 * initData reads mSignInType and its target from the launch extras, and loginSuccess uses them to
 * choose where to go before finishing. finish hands the launching intent back with result code 105
 * and an is_sign_in_success_key flag.
 */
package com.valleno.accountmanager.ui.activity;

import Decoder.BASE64Decoder;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.modal.QQLoginInfo;
import com.valleno.accountmanager.mvc.controller.ImageCodeLogic;
import com.valleno.accountmanager.mvc.controller.LoginLogic;
import com.valleno.accountmanager.mvc.controller.ThirdLoginLogic;
import com.valleno.accountmanager.mvc.observer.ImageVerfiCodeObserver;
import com.valleno.accountmanager.mvc.observer.LoginObserver;
import com.valleno.accountmanager.mvc.observer.ThirdLoginObserver;
import com.valleno.nniu.service.RefreshAStockService;
import com.valleno.accountmanager.utils.SymmetricEncoder;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ImageUtils;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.activity.WebActivity;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.activity.PayActivity;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the observer for image-code, login and third-party login events, so each callback below
 * is invoked by the matching logic singleton rather than by the activity itself.
 */
public class SignInActivity extends BaseActivity implements ImageVerfiCodeObserver, LoginObserver, ThirdLoginObserver {
    private UITextView mGetVerifiCode;

    private Button mSignInBtn;

    private LoginLogic mLoginLogic;

    private ImageCodeLogic mImageLogic;

    private RightIconEditText mPhoneNumber;

    private RightIconEditText mVerifiNumber;

    private RightIconEditText mAccountNumber;

    private RightIconEditText mPasswordNumber;

    private TextView mAgreeButton;

    private UITextView mGotoSignUpTV;

    private TextView mForgetPSD;

    /**
     * Read from the signin_type_key extra. loginSuccess handles 16, 17, 18 and 19, and any other
     * value just finishes. initData can rewrite it to 17 when a pay product id is present.
     */
    private int mSignInType = 0;

    private LinearLayout mComfirmLayout;

    /**
     * Mirrors the last background chosen by setButtonBackGround: true while the gray drawable is
     * shown.
     */
    private boolean isGray;

    private RightIconEditText mPicIdentifyCode;

    private RelativeLayout mAgreeLayout;
    /**
     * 图片验证码的输入框布局 图片验证码的icon
     */
    private LinearLayout mImageVerfiLayout;

    /**
     * True while the SMS-code panel is showing and false for the password panel. It starts true to
     * match the default layout.
     */
    private boolean isKuaijiedenglu = true;

    /**
     * Set by loginSuccess and loginFialed and reported to the caller by finish.
     */
    private boolean isLoginSuccess = false;

    //注册协议
    private UITextView registrationProtocolUITv;

    private ThirdLoginLogic thirdLoginLogic;
    private TextView mWeiXinTv;
    private TextView mQQTv;
    private TextView mSinaTv;
    /**
     * Holds the third-party channel last tapped. It stays empty until a third-party button is
     * pressed, so onActivityResult forwards nothing to either SDK before that.
     */
    private String type = "";
    private static final String WECHAT = "wechat";
    private static final String QQ = "QQ";
    private static final String SINA = "sina";
    private IWXAPI mApi;


    /**
     * 授权认证所需要的信息
     */
    private AuthInfo mAuthInfo;
    // 授权逻辑处理类
    private SsoHandler mSsoHandler;

    /**
     * 微博授权成功后返回的 token
     */
    private Oauth2AccessToken mAccessToken;


    // QQ登录的操作代理类
    public Tencent mTencent;
    /**
     * One listener instance serves both mTencent.login and Tencent.onActivityResultData, so the QQ
     * result reaches the same doComplete handler.
     */
    private BaseUiListener mBaseUiListener;


    @Override
    public void addObserver() {
        // The logic objects are process-wide singletons. Registering here and removing in
        // removeObserver keeps callbacks from reaching this activity after it is gone.
        // removeObserver relies on these fields having been set here first.
        super.addObserver();
        mLoginLogic = LoginLogic.getInstance();
        mLoginLogic.addObserver(this);
        mImageLogic = ImageCodeLogic.getInstance();
        mImageLogic.addObserver(this);
        thirdLoginLogic=ThirdLoginLogic.getInstance();
        thirdLoginLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mLoginLogic.removeObserver(this);
        mImageLogic.removeObserver(this);
        thirdLoginLogic.removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored "yes" under hasNotifi means a pending forced-offline notice. The stored
        // NotifiTime must hold a decimal long, because it is parsed with Long.valueOf before the
        // broadcast.
        String hasNotifi = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("hasNotifi");
        Logging.e("asdernotofi", "hasNotifi:" + hasNotifi);
        if ("yes".equals(hasNotifi)) {
            Logging.e("asdernotofi", "yes");
            Intent force = new Intent("com.valleno.pusher.FORCE_OFFLINE");
            String notifiTime = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("NotifiTime");
            // The flag is reset to "no" only inside this branch. With an empty time the flag stays
            // "yes", so the check runs again on every resume.
            if (!notifiTime.equals("")) {
                Logging.e("asdernotofi", "time_stamp:" + notifiTime);
                force.putExtra("time_stamp", Long.valueOf(notifiTime));
                Context context = Utils.getContext();
                if (context != null) {
                    context.sendBroadcast(force);
                }
                // Clearing the flag after sending means each stored notice produces one broadcast.
                CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("hasNotifi", "no");
            }
            KeyBoardUtil.closeKeybord(mPhoneNumber, this);
        }


    }

    @Override
    public void initView() {
        super.initView();
        // The WeChat API object is registered with the app id here so that wxLogin can call
        // sendReq later.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        // WbSdk.install must run with the AuthInfo before the SsoHandler is built and before
        // singLogin asks it to authorize.
        mAuthInfo = new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE);
        WbSdk.install(this, mAuthInfo);
        mSsoHandler = new SsoHandler(this);
        mComfirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);
        StatusBarUtil.StatusBarLightMode(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mBaseUiListener = new BaseUiListener();
        LinearLayout kuaiJieDengLu = (LinearLayout) findViewById(R.id.kuaijiedenglu);
        LinearLayout miMaDengLu = (LinearLayout) findViewById(R.id.mimadenglu);
        final LinearLayout kuaiJieDengLuLinearLayout = (LinearLayout) findViewById(R.id.kjdl_layout);
        final LinearLayout miMaDengLuLinearLayout = (LinearLayout) findViewById(R.id.mimadenglu_layout);
        final TextView kjdlTv = (TextView) findViewById(R.id.kjdl_line);
        final TextView mmdlTv = (TextView) findViewById(R.id.mmdl_line);

        final TextView kjdlButton = (TextView) findViewById(R.id.kjdl_button);
        final TextView mmdlButton = (TextView) findViewById(R.id.mmdl_button);

        // Each tab click shows its own panel and underline and greys the other tab's label. It
        // flips isKuaijiedenglu and recomputes the button background, because the required fields
        // differ between the two modes.
        kuaiJieDengLu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuaiJieDengLuLinearLayout.setVisibility(View.VISIBLE);
                kjdlTv.setVisibility(View.VISIBLE);
                kjdlButton.setTextColor(Color.parseColor("#3c3c3c"));
                mmdlButton.setTextColor(Color.parseColor("#999999"));
                miMaDengLuLinearLayout.setVisibility(View.GONE);
                mmdlTv.setVisibility(View.INVISIBLE);
                isKuaijiedenglu = true;
                setButtonBackGround();
            }
        });
        miMaDengLu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miMaDengLuLinearLayout.setVisibility(View.VISIBLE);
                mmdlTv.setVisibility(View.VISIBLE);
                mmdlButton.setTextColor(Color.parseColor("#3c3c3c"));
                kjdlButton.setTextColor(Color.parseColor("#999999"));
                kuaiJieDengLuLinearLayout.setVisibility(View.GONE);
                kjdlTv.setVisibility(View.INVISIBLE);
                isKuaijiedenglu = false;
                setButtonBackGround();
            }
        });
        registrationProtocolUITv = (UITextView) findViewById(R.id.registration_protocol);
        mGetVerifiCode = (UITextView) findViewById(R.id.auth_code_iv);
        // Selected marks the get-code button as ready. The SMS countdown clears this and onFinish
        // restores it.
        mGetVerifiCode.setSelected(true);
        mVerifiNumber = (RightIconEditText) findViewById(R.id.auth_code_edt);
        mAgreeLayout = (RelativeLayout) findViewById(R.id.agreement_to_confirm_rbtn_relative);
        mAgreeButton = (TextView) findViewById(R.id.agreement_to_confirm_rbtn);
        mAccountNumber = (RightIconEditText) findViewById(R.id.account_number);
        mPasswordNumber = (RightIconEditText) findViewById(R.id.password_number);
        // The password starts masked with the close2 icon. The ShowDrawable callback registered in
        // initEvents swaps between close2 and open2 as visibility toggles.
        mPasswordNumber.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);
        mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.close2));
        mPasswordNumber.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mSignInBtn = (Button) findViewById(R.id.common_state_button);
        mGotoSignUpTV = (UITextView) findViewById(R.id.goto_signup_tv);
        mGotoSignUpTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mForgetPSD = (TextView) findViewById(R.id.sign_in_forget_psd);
        mForgetPSD.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPhoneNumber = (RightIconEditText) findViewById(R.id.sign_in_phone);
        mPicIdentifyCode = (RightIconEditText) findViewById(R.id.reset_by_phone_img_identify_code);
        mSignInBtn.setText("登录");
        mUIToolBar = (UItoolBar) findViewById(R.id.sign_in_toolbar);
        mUIToolBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mUIToolBar.bringToFront();
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back), 19.1f, 19.1f);
        mWeiXinTv = (TextView) findViewById(R.id.weixin_tv);
        mQQTv = (TextView) findViewById(R.id.qq_tv);
        mSinaTv = (TextView) findViewById(R.id.sina_tv);
        mImageVerfiLayout = (LinearLayout) findViewById(R.id.image_verfi_layout);
        // Buttons for third-party apps that are not installed are hidden, so their click handlers
        // can only run when the client is present.
        if (!mApi.isWXAppInstalled()) {
            mWeiXinTv.setVisibility(View.GONE);
        }
        boolean qqClientAvailable = isClientAvailable(mContext, "com.tencent.mobileqq");
        if (!qqClientAvailable) {
            mQQTv.setVisibility(View.GONE);
        }
        boolean isSinaClientAvailable = isClientAvailable(mContext, "com.sina.weibo");
        if (!isSinaClientAvailable) {
            mSinaTv.setVisibility(View.GONE);
        }
    }

    /**
     * Starts Weibo client SSO. The outcome comes back through onActivityResult, which passes it to
     * mSsoHandler.authorizeCallBack, and that call reaches SelfWbAuthListener.
     */
    private void singLogin() {
        mSsoHandler.authorizeClientSso(new SelfWbAuthListener());
    }

    /**
     * Starts QQ login with scope "all". The result returns through onActivityResult, where request
     * code 11101 is forwarded to mBaseUiListener.
     */
    private void QQLogin() {
        Logging.e("asdqq", "QQLogin:");
        Logging.e("asdqq", "isSessionValid:");
        mTencent.login(this, "all", mBaseUiListener);
        boolean ready = mTencent.isReady();
        Logging.e("asd", "ready:" + ready);
    }

    public void logout() {
        mTencent.logout(this);
    }

    /**
     * Third-party success goes through the same post-login routing as SMS and password login.
     */
    @Override
    public void thirdLoginSuccess() {
        loginSuccess();
    }

    @Override
    public void thirdLoginFailed() {
        // The message is prefixed with the channel name in type, for example "QQ" followed by the
        // failure text. If type is still empty, only the suffix is shown.
        loginFialed(type+"登录失败");

    }

    /**
     * Sends a WeChat authorization request with the userinfo scope and a fixed state value. The
     * install check repeats the one in initView, so the toast shows only if the client was removed
     * after the screen was built.
     */
    public void wxLogin() {
        if (mApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "VallenoStock";
            mApi.sendReq(req);
            Logging.e("asd", "req:" + req);
        } else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The agreement box starts checked, so the SMS-mode checks pass the agreement step unless
        // the user unticks it.
        mAgreeButton.setSelected(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Types 17 and 18 both read the signin_intent key: for 17 it holds a parcelable Intent
            // to start after login, and for 18 a URL string for URLRouter.
            mSignInType = bundle.getInt("signin_type_key", 0);
            if (mSignInType == 17) {
                mIntent = bundle.getParcelable("signin_intent");
            } else if (mSignInType == 18) {
                url = bundle.getString("signin_intent");
            } else {
                // Every type other than 17 and 18 falls here, including 16 and 19. A non-empty
                // pay_product_id_key turns any of them into type 17. For example, extras
                // {signin_type_key: 0, pay_product_id_key: "p1"} give mSignInType 17,
                // isPaySikpThis true and mIntent aimed at PayActivity carrying the same extras.
                String productKey = bundle.getString("pay_product_id_key");
                if (!TextUtils.isEmpty(productKey)) {
                    isPaySikpThis = true;
                    mSignInType = 17;
                    Intent intent = new Intent(Utils.getContext(), PayActivity.class);
                    intent.putExtras(bundle);
                    this.mIntent = intent;
                }
            }
        }
    }

    /**
     * When true, loginSuccess opens the pay page through the router with the original extras
     * instead of starting mIntent.
     */
    private boolean isPaySikpThis;
    private String url;
    @Override
    public void initEvents() {
        super.initEvents();
        mGetVerifiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked before trimming. A 7-character entry is rejected, and the
                // trimmed text is what goes to getSmsCode.
                if (mPhoneNumber.getText().length() == 0) {
                    ToastUtils.showLongToast(mContext, "请输入手机号");
                } else if (mPhoneNumber.getText().length() < 8) {
                    ToastUtils.showLongToast(mContext, "请输入正确手机号");
                } else {
                    mLoginLogic.getSmsCode(mContext, mPhoneNumber.getText().toString().trim());
                }
            }

        });

        // In picture mode, tapping the right icon refreshes the image code through ImageCodeLogic.
        // onGetImageSuccess then replaces the icon with the decoded picture.
        mPicIdentifyCode.setRightIconClickType(RightIconEditText.RIGHT_PICTRUE_TYPE);
        mPicIdentifyCode.setRigthIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageVerfiCode();
            }
        });

        registrationProtocolUITv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page is a bundled asset opened in the shared WebActivity.
                gotoWebActivity("用户注册服务协议", "file:///android_asset/" +"yonghu.html");
            }
        });
        mForgetPSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.MMDL_WJMM_Click, null, false);
                // The login fields are cleared before opening the reset screen, so a returning
                // user does not see the old credentials.
                mAccountNumber.setText("");
                mPasswordNumber.setText("");
                UIHelper.startActivity(SignInActivity.this, ResetPassWdActivity.class);
            }
        });

        mSignInBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first failing one shows a toast. The
                // request is sent only when every check passes. In SMS mode the loading indicator
                // is shown before quickSignin, and loginSuccess or loginFialed hides it.
                if (isKuaijiedenglu) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.KJDL_DL_Click, null, false);
                    if (TextUtils.isEmpty(mPhoneNumber.getText())) {
                        ToastUtils.showLongToast(mContext, "请输入手机号");
                    } else if (mPhoneNumber.getText().length() < 8) {
                        ToastUtils.showLongToast(mContext, "请输入正确手机号");
                    } else if (TextUtils.isEmpty(mVerifiNumber.getText())) {
                        ToastUtils.showLongToast(mContext, "请输入验证码");
                    } else if (!mAgreeButton.isSelected()) {
                        ToastUtils.showLongToast(mContext, "请阅读并确认用户服务协议");
                    } else {
                        showLoading();
                        mLoginLogic.quickSignin(mContext, mPhoneNumber.getText().toString().trim(), mVerifiNumber.getText().toString().trim());
                    }
                } else {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.MMDL_DL_Click, null, false);
                    if (TextUtils.isEmpty(mAccountNumber.getText())) {
                        ToastUtils.showLongToast(mContext, "请输入手机号");
                    } else if (mAccountNumber.getText().length() < 8) {
                        ToastUtils.showLongToast(mContext, "请输入正确手机号");
                    } else if (TextUtils.isEmpty(mPasswordNumber.getText())) {
                        ToastUtils.showLongToast(mContext, "请输入6-20位登录密码");
                    } else if (mPasswordNumber.getText().length() < 6) {
                        // Passwords shorter than 6 characters are rejected here. The account is
                        // trimmed before sending, but the password is not, so surrounding spaces
                        // are part of what MD5.SZpsd receives.
                        ToastUtils.showLongToast(mContext, "请输入6-20位登录密码");
                    } else {
                        // While the image-code layout is hidden, an empty image code is sent.
                        // After showImageVerfi reveals it, at least one character is required
                        // before accountLogin is called again.
                        if (mImageVerfiLayout.getVisibility() == View.GONE) {
                            String imageCode = "";
                            mLoginLogic.accountLogin(mContext, mAccountNumber.getText().toString().trim(), MD5.SZpsd(mPasswordNumber.getText().toString()), imageCode);
                        } else if (mPicIdentifyCode.getText().length() < 1) {
                            ToastUtils.showLongToast(mContext, "请输入图片验证码 ");
                        } else {
                            String imageCode = mPicIdentifyCode.getText().toString().trim();
                            mLoginLogic.accountLogin(mContext, mAccountNumber.getText().toString().trim(), MD5.SZpsd(mPasswordNumber.getText().toString()), imageCode);
                        }
                    }
                }
            }
        });

        mGotoSignUpTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isKuaijiedenglu) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.KJDL_LJZC_Click, null, false);
                } else {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.MMDL_LJZC_Click, null, false);
                }
                // Opened for a result: onActivityResult finishes this screen when the sign-up
                // screen returns result code 200.
                UIHelper.startActivityForResult(SignInActivity.this, SignUpActivity.class);
            }
        });
        mPasswordNumber.setShowDrawable(new RightIconEditText.ShowDrawable() {

            @Override
            public void show(boolean visible) {
                // A true value puts the close2 icon back and false shows open2, matching the icon
                // set when the field was first masked in initView.
                if (visible) {
                    mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.close2));
                } else {
                    mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.open2));
                }
            }
        });

        // Each field gets its own watcher instance of the inner TextWatcher class. Any edit in any
        // field recomputes the button background.
        mPhoneNumber.addTextChangedListener(new TextWatcher());
        mVerifiNumber.addTextChangedListener(new TextWatcher());
        mAccountNumber.addTextChangedListener(new TextWatcher());
        mPasswordNumber.addTextChangedListener(new TextWatcher());
        mPicIdentifyCode.addTextChangedListener(new TextWatcher());
        // Toggles the agreement tick and refreshes the background, since SMS mode needs the tick
        // for the light background.
        mAgreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAgreeButton.isSelected()) {
                    mAgreeButton.setSelected(false);
                } else {
                    mAgreeButton.setSelected(true);
                }
                setButtonBackGround();
            }
        });

        mWeiXinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is set before each flow starts because onActivityResult and
                // thirdLoginFailed both read it to pick the SDK and build the message.
                type = WECHAT;
                wxLogin();
            }
        });
        mQQTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = QQ;
                QQLogin();
            }
        });

        mSinaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = SINA;
                singLogin();
            }
        });
    }

    private void getImageVerfiCode() {
        mImageLogic.getImageCode(mContext);
    }

    @Override
    public void onGetImageSuccess(String base64Image) {
        BASE64Decoder decoder = new BASE64Decoder();
        byte[] bytes = new byte[0];
        try {
            bytes = decoder.decodeBuffer(base64Image);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPicIdentifyCode.setRightIcon(ImageUtils.bytes2Drawable(getResources(), bytes));
        setButtonBackGround();

    }

    @Override
    public void onGetImageFailed() {
        // A failed fetch shows the error icon in the code field. Tapping that icon calls
        // getImageVerfiCode again.
        mPicIdentifyCode.setRightIcon(getResources().getDrawable(R.drawable.image_error));
        ToastUtils.showLongToast(this, "获取图片失败");

    }

    private CountDownTimer mCountDownTimer;

    @Override
    public void getSmsSuccess() {
        // The 60-second countdown ticks once a second. The label shows whole seconds left by
        // integer division, for example 45300 ms gives 45. The button stays unclickable and grey
        // until onFinish restores it. The timer is kept in a field so onDestroy can cancel it.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mGetVerifiCode.setSelected(false);
                mGetVerifiCode.setText(millisUntilFinished/1000+"s重新获取");
                mGetVerifiCode.setClickable(false);
                mGetVerifiCode.setTextColor(Color.parseColor("#999999"));
            }

            public void onFinish() {
                mGetVerifiCode.setSelected(true);
                mGetVerifiCode.setClickable(true);
                mGetVerifiCode.setText("重新获取");
                mGetVerifiCode.setTextColor(Color.parseColor("#FF5A1C"));
            }
        }.start();
        // Focus moves to the code field so the user can type the SMS code straight away.
        mVerifiNumber.requestFocus();
        ToastUtils.showLongToast(mContext, "获取短信成功");
    }

    @Override
    public void getSmsFailed(String statusValue) {
        ToastUtils.showLongToast(mContext, statusValue);
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showLongToast(mContext, "登录成功");
        isLoginSuccess = true;
        // The stock refresh service is started before the token check, so it runs even when the
        // login is then treated as failed.
        getOptionalStock();
        // With no token entity the screen stays open after hiding the loading indicator. Only the
        // branch with a token reaches finish.
        if (SignInLogic.getInstance().getTokenEntity() == null) {
            Logging.i("Mytag", "登陆成功异常，token为空！");
            ToastUtils.showToastByTime(this, "登录异常，请重启应用重新登录");
            hideLoading();
        } else {
            hideLoading();
            // In every token branch the activity finishes after this routing. Type 16 only sets
            // RESULT_OK, though finish then calls setResult again with 105 and the success flag.
            if (mSignInType == 16) {
                Logging.d("SignInTrace", "if setResult");
                setResult(RESULT_OK);
            } else if (mSignInType == 17) {
                if(isPaySikpThis){
                    UIHelper.startAcitivtyByRouter(this,"ihayner://pay:10009",getIntent().getExtras());
                }else if (isOwnActivity(mIntent)) {
                    mIntent.setFlags(mIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(mIntent);
                }
                Logging.d("SignInTrace", "else if");
            } else if (mSignInType == 18) {
                URLRouter.from(this).jump(url);
            }else if (mSignInType == 19) {
            	// The URL is the constant base with the cached access token appended as an
            	// access_token query parameter. The page opens with its toolbar hidden.
            	UIHelper.gotoWebActivityAndHideToolbar(this, "牛币", VallenoCommonApiConstants.CATTLE_CURRENCY+"?access_token="+SignInLogic.getInstance().getAccessTokenFromCache(),true);	
            } else {
                Logging.d("SignInTrace", "else");
            }
            this.finish();
        }
    }

    @Override
    public void loginFialed(String statusValue) {
        // A failed login clears the success flag, so finish reports false.
        hideLoading();
        isLoginSuccess = false;
        ToastUtils.showLongToast(mContext, statusValue);
    }

    @Override
    public void showImageVerfi() {
        mImageVerfiLayout.setVisibility(View.VISIBLE);
        getImageVerfiCode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logging.e("asd", "requestCode:" + requestCode);
        Logging.e("asd", "resultCode:" + resultCode);
        Logging.e("asd", "data:" + data);
        if (type.equals(QQ)) {
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
            }
        }
        if (type.equals(SINA)) {
            if (mSsoHandler != null) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }

        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * 勾选使用协议
     * 当手机号
     * 验证码以及图片验证码
     * 都没有的，显示灰色的背景
     */
    @SuppressLint("NewApi")
    private void setButtonBackGround() {
        if (isKuaijiedenglu) {
            if (mPhoneNumber.getText() != null && mPhoneNumber.getText().length() > 7
                    && mVerifiNumber.getText() != null
                    && mVerifiNumber.getText().length() > 5 && mAgreeButton.isSelected()) {
                mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.light));
                isGray = false;
            } else {
                mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
                isGray = true;
            }
        } else {
            if (mAccountNumber.getText() != null && mAccountNumber.getText().length() > 7
                    && mPasswordNumber.getText() != null && mPasswordNumber.getText().length() > 5) {
                if (mImageVerfiLayout.getVisibility() == View.VISIBLE) {
                    if (mPicIdentifyCode.getText().length() > 3) {
                        mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.light));
                        isGray = false;
                    } else {
                        mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
                        isGray = true;
                    }
                } else {
                    mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.light));
                    isGray = false;
                }
            } else {
                mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
                isGray = true;
            }
        }

    }

    /**
     * Shadows android.text.TextWatcher inside this activity, so each new TextWatcher() in
     * initEvents creates this class. Only afterTextChanged does any work.
     */
    class TextWatcher implements android.text.TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonBackGround();
        }

    }


    /**
     * Receives the Weibo SSO outcome. A successful token is handled on the UI thread, and only a
     * valid session is sent on to the server. A cancelled attempt does nothing.
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            SignInActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        updateTokenView();
                    }
                }
            });

        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // The SDK's error text is shown as is. The screen stays open so the user can retry.
            Toast.makeText(SignInActivity.this, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * Joins the token and uid with a single space, for example "t1 u9", and encrypts the
         * result with SymmetricEncoder using the class key and IV. If encryption throws, the stack
         * trace is printed and null is passed to thirdLoginLogic.login under the "sina" channel.
         */
        private void updateTokenView() {
            String uid = mAccessToken.getUid();
            String token = mAccessToken.getToken();
            String tokenAndUid = token + " " + uid;
            String encrypted = null;
            try {
                encrypted = SymmetricEncoder.encrypt(tokenAndUid, sKey, ivParameter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            thirdLoginLogic.login(mContext, "sina", encrypted);
        }
    }

    /**
     * A null intent, or one that resolves to no activity, gives false. Otherwise the resolved
     * component's package must equal this app's package.
     */
    private boolean isOwnActivity(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    private void gotoWebActivity(String title, String url) {
        // Builds the WebActivity extras: title, URL, a white background with bottom line, bold
        // title and the back icon.
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        bundle.putInt(PageConstants.WHITE_BACKGROUND, R.drawable.common_title_bar_bottom_line_bg);
        bundle.putBoolean(PageConstants.ISBOLD, true);
        bundle.putInt(PageConstants.BACKPICURE, R.drawable.back);
        UIHelper.startActivity(SignInActivity.this, WebActivity.class, bundle);
    }

    /**
     * 获取自选
     */
    public void getOptionalStock() {
        // Asks RefreshAStockService to run task 2. The service reads the "task" extra to choose
        // its work.
        Intent intentService = new Intent(mContext, RefreshAStockService.class);
        intentService.putExtra("task", 2);
        mContext.startService(intentService);
    }






    /**
     * Key and IV used by updateTokenView to encrypt the Weibo token and uid before sending them.
     */
    private static final String sKey = "YOUR_AES_KEY";
    private static final String ivParameter = "YOUR_AES_IV";
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "http://dev.app.example/tool.html?type=sina";

    public static final String SCOPE = "";


    /**
     * Handles the QQ SDK result. A completed login is passed to doComplete, while errors and
     * cancellation only show a toast.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        /**
         * The response JSON is parsed into QQLoginInfo. The openid and token are stored on
         * mTencent, and the server call under the "mqq" channel sends them as token colon expiry,
         * for example "abc:3600".
         */
        protected void doComplete(JSONObject values) {
            QQLoginInfo qqLoginInfo = ParseJackson.parseStringToObject(values.toString(), QQLoginInfo.class);
            mTencent.setOpenId(qqLoginInfo.getOpenid());
            mTencent.setAccessToken(qqLoginInfo.getAccess_token(), String.valueOf(qqLoginInfo.getExpires_in()));
            thirdLoginLogic.login(mContext, "mqq", qqLoginInfo.getAccess_token() + ":" + qqLoginInfo.getExpires_in());
        }


        @Override
        public void onError(UiError e) {
            Toast.makeText(SignInActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(SignInActivity.this, "cancel", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Scans the installed package list linearly for an exact name match. A null list, or no match,
     * gives false.
     */
    private static boolean isClientAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("asd", "event:" + event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (view != null) {
                hideSoftKeyBoard(view.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing without a window token or an input method service.
     */
    private void hideSoftKeyBoard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void finish() {
        View view = getCurrentFocus();
        if (view != null) {
            hideSoftKeyBoard(view.getWindowToken());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_sign_in_success_key", isLoginSuccess);
        Intent intent = this.getIntent();
        intent.putExtras(bundle);
        setResult(105, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating the get-code button after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

}
