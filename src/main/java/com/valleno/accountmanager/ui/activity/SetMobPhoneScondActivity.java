/*
 * Second step of changing the bound mobile number. It reads the unmasked new number and an
 * identify token from the intent extras, shows the number masked, and submits the typed SMS code
 * with both values to SetMobPhoneSecondLogic. Callbacks from three singletons (countdown, SMS
 * code, phone reset) reach this screen only between addObserver and removeObserver. A countdown
 * starts as soon as the screen opens. The resend view stays unclickable while the countdown runs,
 * becomes clickable when it ends, and a successful resend locks it and restarts the countdown.
 */
package com.valleno.accountmanager.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SetMobPhoneSecondLogic;
import com.valleno.accountmanager.mvc.observer.SetMobPhoneSecondObserver;
import com.valleno.baseplatform.core.mvc.controller.CountDownTimerLogic;
import com.valleno.baseplatform.core.mvc.observer.CountDownTimerObserver;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.CoreTextUitl;
import com.valleno.common.nniu.core.mvc.controller.SmsCodeLogic;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

@SuppressWarnings("deprecation")
public class SetMobPhoneScondActivity extends BaseActivity implements
        CountDownTimerObserver, SmsCodeObserver, SetMobPhoneSecondObserver {

    private Button mOk;
    private UITextView mSendSms;
    private RightIconEditText mSmsCode;
    private UITextView mNewPhone;
    /**
     * Unmasked new number taken from the intent; mNewPhone only ever shows the masked form, so
     * both submit and resend use this field instead.
     */
    private String newPhone;

    @Override
    public void addObserver() {
        super.addObserver();
        CountDownTimerLogic.getInstance().addObserver(this);
        SmsCodeLogic.getInstace().addObserver(this);
        SetMobPhoneSecondLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        CountDownTimerLogic.getInstance().removeObserver(this);
        SmsCodeLogic.getInstace().removeObserver(this);
        SetMobPhoneSecondLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_set_mob_phone_scond;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mOk = (Button) findViewById(R.id.common_state_button);
        mSmsCode = (RightIconEditText) findViewById(R.id.set_new_phone_scond_code);
        mNewPhone = (UITextView) findViewById(R.id.set_mob_phone_scond_phone);
        mSendSms=(UITextView)findViewById(R.id.set_mob_phone_scond_send);
    }

    @Override
    public void initData() {
        super.initData();
        // The extra key must match the one the launching screen used. The identify token is read
        // separately, at submit time.
        newPhone = getIntent().getStringExtra("resetPhoneNumberKey");
        mNewPhone.setText(CoreTextUitl.mobilePhoneHiddenMiddle(newPhone));
        mUIToolBar.setTitle("更改绑定手机");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.toolbar_left));
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));

        mOk.setText("更改绑定");
        mOk.setBackgroundColor(getResources().getColor(
                com.valleno.accountmanager.R.color.niuniu_colorPrimar));


        // FIXME 进入页面自动触发
        CountDownTimerLogic.getInstance().startCountDownTimer();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard with mNewPhone as the anchor view before any validation toast
                // appears.
                KeyBoardUtil.closeKeybord(mNewPhone, mContext);
                // Validation order: empty first, then exact length after trim. For example, "
                // 12345 " trims to 5 characters and gets the 6-digit prompt. Only a 6-character
                // code shows loading and submits.
                if (TextUtils.isEmpty(mSmsCode.getText().toString().trim())) {
                    ToastUtils.showToastByTime(mContext, "请输入手机验证码");
                }else if(mSmsCode.getText().toString().trim().length()!=6){
                    ToastUtils.showToastByTime(mContext, "请输入6位手机验证码");
                } else {
                    showLoading();
                        // The loading indicator shown just above stays up until
                        // onSetNewPhoneSuccess or onSetNewPhoneFailed calls hideLoading.
                        SetMobPhoneSecondLogic.getInstance().resetNewPhone(mSmsCode.getText().toString().trim(), newPhone, getIntent().getStringExtra("identify_token_key"));
                }
            }
        });

        mSmsCode.addTextChangedListener(mWatcher);
        mSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the text view only shows the masked number, so resend to the real one
                SmsCodeLogic.getInstace().smsResend(newPhone);
            }
        });
        // Starts unclickable because initData has already started the countdown;
        // onCountDownFinished is what enables it.
        mSendSms.setClickable(false);
    }

    private TextWatcher mWatcher = new TextWatcher() {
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
            if (mSmsCode.getText().toString().length() == 6) {
            }
        }
    };

    @Override
    public void onTick(long second) {
        // Builds the label from the remaining seconds, e.g. 42 shows "42s后获取". It replaces the
        // "重新获取" text once a resend restarts the countdown.
        mSendSms.setText(second + "s后获取");
    }

    @Override
    public void onCountDownFinished() {
        mSendSms.setClickable(true);
        mSendSms.setText("重新获取");
    }

    @Override
    public void finish() {
        // Stops the shared singleton timer on every finish, including the finishes triggered by
        // the expired-code failure callbacks below.
        CountDownTimerLogic.getInstance().stopCountDownTimer();
        super.finish();
    }

    @Override
    public void onSetNewPhoneSuccess(String msg) {
        ToastUtils.showToastByTime(this, msg);
        hideLoading();
        // A whereSilkp value of 1 leads to PersonInfoActivity, and any other value leads to
        // SaveCenterAcitivity. The value is reset to 0 afterwards so a later flow starts from the
        // default. This screen does not finish itself here.
        if(SetMobPhoneSecondLogic.getInstance().whereSilkp==1){
            UIHelper.startActivity(this, PersonInfoActivity.class);
        }else if(SetMobPhoneSecondLogic.getInstance().whereSilkp==2){
            UIHelper.startActivity(this, SaveCenterAcitivity.class);
        }else{
            UIHelper.startActivity(this, SaveCenterAcitivity.class);
        }
        SetMobPhoneSecondLogic.getInstance().whereSilkp = 0;
    }

    @Override
    public void onSetNewPhoneFailed(String msg) {
        ToastUtils.showToastByTime(this, msg);
        hideLoading();
    }

    @Override
    public void onFetchPhoneCodeSuccess(String info) {
        // Locks resend again before restarting the countdown, so it cannot be tapped until
        // onCountDownFinished.
        mSendSms.setClickable(false);
        CountDownTimerLogic.getInstance().startCountDownTimer();
    }

    @Override
    public void onFetchPhoneCodeFailed(String info) {
        ToastUtils.showToastByTime(this, info);
        // Only this exact message closes the screen; any other failure just shows the toast and
        // leaves the user here to retry.
        if(info.equals("验证码失效，请重新获取")) {
            finish();
        }
    }

    @Override
    public void onFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity) {

    }

    @Override
    public void onFetchTokenFailed(int reCode,String errorMsg) {
        // Same exact-string check as onFetchPhoneCodeFailed, but with no toast: an expired code
        // simply closes the screen.
        if(errorMsg.equals("验证码失效，请重新获取")) {
            finish();
        }
    }
}
