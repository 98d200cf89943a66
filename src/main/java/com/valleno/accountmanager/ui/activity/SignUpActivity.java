/*
 * Collects a phone number, password and SMS code for registration, asks SmsGetLogic for a code and
 * submits the form through SignUpLogic, with results coming back as observer callbacks.
 * addObserver registers this activity with both singletons and stores the SignUpLogic instance
 * that removeObserver later detaches from, so removeObserver relies on addObserver having run
 * first. Every edit to the three inputs and every agreement toggle runs setButtonBackGround, which
 * tints the confirm area light or gray. A successful code request starts a 60-second countdown on
 * the get-code label. An already-registered response shows a sign-in popup over a dimmed window.
 */
package com.valleno.accountmanager.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SignUpLogic;
import com.valleno.accountmanager.mvc.controller.SmsGetLogic;
import com.valleno.accountmanager.mvc.observer.SignUpObserver;
import com.valleno.accountmanager.mvc.observer.SmsObserver;
import com.valleno.accountmanager.ui.SignInPopupWindow;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.WebActivity;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SignUpActivity extends BaseActivity implements
        SignUpObserver, SmsObserver {
    /**
     * Result code handed to setResult on successful registration; onActivityResult also matches it
     * as the request code, paired with the 400 result that the second-step screen sets when it
     * closes.
     */
    private static final int RESULT_JSON_CODE_REGISTEED = 200;
    /**
     * Read from the intent in initData; when true, registerSuccess jumps to the home page route
     * before finishing.
     */
    private boolean isFromHongBao = false;
    private RightIconEditText mUserPwdEdt;
    private RightIconEditText mAuthCodeEdt;
    private RightIconEditText mUserPhoneEdt;
    private TextView mAuthCodeIV;
    private Button mNextBtn;
    private UITextView mGotoSignInUTV;
    private LinearLayout mComfirmLayout;
    private TextView mAgreementToConfirmRBtn;
    private UITextView mRegistrationProtocolTV;
    private SignUpLogic mSignUpLogic;
    private RelativeLayout mAgreeButton;
    /**
     * Built in initView and wired to open sign-in in initEvents; registered() builds and shows a
     * separate popup instance.
     */
    private SignInPopupWindow mWindow;
    /**
     * Assigned only when a code request succeeds; onDestroy cancels it so ticks stop updating
     * views after the activity is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Cached so removeObserver detaches from the same instance it was added to.
        mSignUpLogic = SignUpLogic.getInstance();
        mSignUpLogic.addObserver(this);
        SmsGetLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mSignUpLogic.removeObserver(this);
        SmsGetLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtil.StatusBarLightMode(this);


        mComfirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);

        mAgreeButton = (RelativeLayout) findViewById(R.id.agreement_to_confirm_rbtn_relative);

        mUserPwdEdt = (RightIconEditText) findViewById(R.id.user_pwd_edt);

        // The field starts masked with the close2 icon; the ShowDrawable callback in initEvents
        // swaps between close2 and open2 when visibility changes.
        mUserPwdEdt.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);
        mUserPwdEdt.setRightIcon(getResources().getDrawable(R.drawable.close2));
        mUserPwdEdt.setTransformationMethod(PasswordTransformationMethod
                .getInstance());

        mUserPhoneEdt = (RightIconEditText) findViewById(R.id.user_phone_edt);

        mUserPhoneEdt.setRightIconClickType(RightIconEditText.CONTENT_CLEAR_TYPE);

        mAuthCodeEdt = (RightIconEditText) findViewById(R.id.auth_code_edt);
        mAuthCodeIV = (TextView) findViewById(R.id.auth_code_iv);
        // Selected marks the get-code label as active; the countdown clears it on each tick and
        // onFinish sets it again.
        mAuthCodeIV.setSelected(true);
        mNextBtn = (Button) findViewById(R.id.common_state_button);
        mGotoSignInUTV = (UITextView) findViewById(R.id.goto_signnin_tv);
        mGotoSignInUTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mRegistrationProtocolTV = (UITextView) findViewById(R.id.registration_protocol);
        mUIToolBar = (UItoolBar) findViewById(R.id.sign_up_toolbar);
        // Raised above sibling views so the toolbar draws on top of the layout.
        mUIToolBar.bringToFront();
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back),
                19.1f, 19.1f);
        mUIToolBar.setBackgroundColor(Color.parseColor("#ffffff"));
        mAgreementToConfirmRBtn = (TextView) findViewById(R.id.agreement_to_confirm_rbtn);
        mWindow = new SignInPopupWindow(SignUpActivity.this);
    }

    @Override
    public void initData() {
        super.initData();
        // The agreement starts selected, so the agreement check on the confirm button passes
        // unless the user toggles it off.
        mAgreementToConfirmRBtn.setSelected(true);

        isFromHongBao = getIntent().getBooleanExtra("goto_sign_upfrom_hongbao", false);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvents() {
        super.initEvents();

        mAuthCodeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: empty phone, phone under 8
                // characters, empty password, password under 6 characters. A 7-digit phone hits
                // the second branch. Lengths are measured on the untrimmed text, while the trimmed
                // phone is sent with the register type.
                if (mUserPhoneEdt.getText().length() == 0) {
                    ToastUtils.showLongToast(mContext, "请输入手机号");
                } else if (mUserPhoneEdt.getText().length() < 8) {
                    ToastUtils.showLongToast(mContext, "请输入正确手机号 ");
                } else if (mUserPwdEdt.getText().length() == 0) {
                    ToastUtils
                            .showLongToast(mContext, "请输入6-20位登录密码 ");
                } else if (mUserPwdEdt.getText().length() < 6) {
                    ToastUtils
                            .showLongToast(mContext, "请输入6-20位登录密码 ");
                } else {
                    String s = mUserPhoneEdt.getText().toString();
                    SmsGetLogic.getInstance().getSmsCode(mContext, s.trim(), SmsGetLogic.TYPE_REGISTER);
                }
            }
        });

        // 密码可见性变化
        mUserPwdEdt.setShowDrawable(new RightIconEditText.ShowDrawable() {

            @Override
            public void show(boolean b) {
                // Flag true restores close2, the same icon set in initView for the masked state;
                // false shows open2.
                if (b) {
                    mUserPwdEdt.setRightIcon(getResources().getDrawable(
                            R.drawable.close2));
                } else {
                    mUserPwdEdt.setRightIcon(getResources().getDrawable(
                            R.drawable.open2));
                }
            }
        });

        // Each field gets its own watcher, and any edit re-evaluates the confirm background.
        mAuthCodeEdt.addTextChangedListener(new TextWatcher());
        mUserPwdEdt.addTextChangedListener(new TextWatcher());
        mUserPhoneEdt.addTextChangedListener(new TextWatcher());
        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the agreement, then refreshes the background because agreement is part
                // of its light condition.
                if (mAgreementToConfirmRBtn.isSelected()) {
                    mAgreementToConfirmRBtn.setSelected(false);
                } else {
                    mAgreementToConfirmRBtn.setSelected(true);
                }
                setButtonBackGround();
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event is logged on every tap, before validation, so rejected
                // attempts are counted too.
                BuriedPointUtils.buriedPoint(
                        BuriedKeyConfig.ZC_QRZC_Click, null, false);
                // Same phone and password checks as the get-code label, plus a code of at least 6
                // characters and a selected agreement. Only then are trimmed values sent, with the
                // password hashed by MD5.SZpsd rather than sent as typed.
                if (mUserPhoneEdt.getText().length() == 0) {
                    ToastUtils.showLongToast(mContext, "请输入手机号");
                } else if (mUserPhoneEdt.getText().length() < 8) {
                    ToastUtils.showLongToast(mContext, "请输入正确手机号 ");
                } else if (mUserPwdEdt.getText().length() == 0) {
                    ToastUtils.showLongToast(mContext, "请输入6-20位登录密码 ");
                } else if (mUserPwdEdt.getText().length() < 6) {
                    ToastUtils.showLongToast(mContext, "请输入6-20位登录密码 ");
                } else if (mAuthCodeEdt.getText().length() == 0) {
                    ToastUtils.showLongToast(mContext, "请输入短信验证码");
                } else if (mAuthCodeEdt.getText().length() < 6) {
                    ToastUtils.showLongToast(mContext, "短信验证码错误");
                } else if (!mAgreementToConfirmRBtn.isSelected()) {
                    ToastUtils.showLongToast(mContext, "请阅读并确认用户服务协议");
                } else {
                    mSignUpLogic.register(mContext, mUserPhoneEdt.getText()
                            .toString().trim(), MD5.SZpsd(mUserPwdEdt.getText().toString().trim()), mAuthCodeEdt
                            .getText().toString().trim());
                }
            }
        });

        mGotoSignInUTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointUtils.buriedPoint(
                        BuriedKeyConfig.ZC_QDL_Click, null, false);
                gotoSignInActivity();
            }
        });

        mRegistrationProtocolTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoWebActivity("用户注册服务协议", "file:///android_asset/yonghu.html");
            }
        });

        // The popup's button leads to the sign-in screen.
        mWindow.setClickListener(new SignInPopupWindow.ButtomClickListener() {

            @Override
            public void onclick() {
                gotoSignInActivity();
            }
        });
    }

    @Override
    public void getSmsCodeSuccess() {
        // Runs 60000 ms in 1000 ms steps; integer division turns, say, 59400 ms left into a "59s"
        // label. Each tick keeps the label unclickable, so no new code can be requested until
        // onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mAuthCodeIV.setSelected(false);
                mAuthCodeIV.setText(millisUntilFinished / 1000 + "s重新获取");
                mAuthCodeIV.setTextColor(Color.parseColor("#999999"));
                mAuthCodeIV.setClickable(false);
            }

            @Override
            public void onFinish() {
                mAuthCodeIV.setSelected(true);
                mAuthCodeIV.setText("重新获取");
                mAuthCodeIV.setTextColor(Color.parseColor("#FF5A1C"));
                mAuthCodeIV.setClickable(true);
            }
        }.start();
        // Moves input to the code field now that a code is on its way.
        mAuthCodeEdt.requestFocus();
        ToastUtils.showShortToast(mContext, "请求验证码成功");
    }

    @Override
    public void getSmsCodeFailed(String statusValue) {
        ToastUtils.showLongToast(mContext, statusValue);
    }

    @Override
    public void registerSuccess() {
        ToastUtils.showLongToast(mContext, "注册成功");
        // Set before finish so the calling screen receives the code.
        setResult(RESULT_JSON_CODE_REGISTEED);

        // Arrivals flagged from the intent are sent to the home page route with a serialized
        // RouterParamEntity carrying "seek_to_home_page".
        if (isFromHongBao) {
            RouterParamEntity routerParamEntity = new RouterParamEntity();
            routerParamEntity.setData("seek_to_home_page");
            URLRouter.from(mContext).jump("ihayner://homepage:10002", ParseJackson.parseObjectToLightString(routerParamEntity));
        }


        finish();
    }

    @Override
    public void registerFailed(String statusValue) {
        ToastUtils.showLongToast(mContext, statusValue);
    }

    @Override
    public void registered() {
        Logging.e("asd", "registered");

        // Shown when the server reports the phone is already registered; the popup is anchored to
        // a new detached View, not to any view in the layout.
        SignInPopupWindow popWindow = new SignInPopupWindow(SignUpActivity.this);

        popWindow.showPopupWindow(new View(SignUpActivity.this));

        // Dims the window to 0.6 alpha while the popup is up, and hides the keyboard so it does
        // not cover the popup.
        darkenBackground(0.6f);
        View view = getCurrentFocus();
        if (view != null) {
            hideSoftKeyBoard(view.getWindowToken());
        }
        // popWindow消失屏幕变为不透明
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity once the popup closes.
                darkenBackground(1f);
            }
        });
        popWindow.setClickListener(new SignInPopupWindow.ButtomClickListener() {

            @Override
            public void onclick() {
                // The popup button here closes sign-up instead of opening sign-in.
                finish();
            }
        });
    }

    /**
     * Applies the given alpha to the whole activity window, e.g. 0.6 while a popup shows and 1
     * when it is dismissed; FLAG_DIM_BEHIND is added on each call and never cleared.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Passes the WebActivity title, URL, title-bar background drawable, bold-title flag and back
     * icon through PageConstants keys.
     */
    private void gotoWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, title);
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
        bundle.putInt(PageConstants.WHITE_BACKGROUND, R.drawable.common_title_bar_bottom_line_bg);
        bundle.putBoolean(PageConstants.ISBOLD, true);
        bundle.putInt(PageConstants.BACKPICURE, R.drawable.back);
        UIHelper.startActivity(this, WebActivity.class, bundle);
    }

    private void gotoSignInActivity() {
        UIHelper.startActivity(this, SignInActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes only when the request code is 200 and the result is the 400 a later step
        // reports when closing.
        if (requestCode == RESULT_JSON_CODE_REGISTEED && resultCode == 400) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @TargetApi(16)
    private void setButtonBackGround() {
        // Light only when phone has at least 8 characters, password at least 6, code at least 6
        // and the agreement is selected, the same minimums the confirm button enforces. Example:
        // an 11-digit phone, 8-character password, 6-digit code and checked agreement give light;
        // deleting one code digit turns it gray.
        if (mUserPhoneEdt.getText() != null && mUserPhoneEdt.getText().length() > 7
                && mUserPwdEdt.getText() != null && mUserPwdEdt.getText().length() > 5
                && mAuthCodeEdt.getText() != null && mAuthCodeEdt.getText().length() > 5
                && mAgreementToConfirmRBtn.isSelected()) {
            mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.light));
        } else {
            mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On finger lift over the activity, hides the keyboard of whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (view != null) {
                hideSoftKeyBoard(view.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 隐藏软键盘
     *
     * @param token 输入框的token
     */
    private void hideSoftKeyBoard(IBinder token) {
        // Skips when there is no window token, such as a view not yet attached.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shares its name with the framework interface it implements; only afterTextChanged does
     * anything.
     */
    class TextWatcher implements android.text.TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonBackGround();
        }
    }

}
