/*
 * Second step of a sign-up flow: it takes phone, password and user name from intent extras,
 * verifies the typed SMS code via SmsCodeLogic.fetchToken, and on success signs up through
 * SignUpSecondStepLogic with the returned token. It observes three singletons, and
 * CountDownTimerLogic drives the resend label. The countdown starts in initData and is stopped in
 * the overridden finish. After a successful sign-up the third step opens for a result; when it
 * returns, this screen sets result 400 and closes.
 */
package com.valleno.accountmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SignUpSecondStepLogic;
import com.valleno.accountmanager.mvc.observer.SignUpSecondStepObserver;
import com.valleno.baseplatform.core.mvc.controller.CountDownTimerLogic;
import com.valleno.baseplatform.core.mvc.observer.CountDownTimerObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SmsCodeLogic;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

public class SignUpSecondStepActivity extends BaseActivity implements SignUpSecondStepObserver, SmsCodeObserver, CountDownTimerObserver {
    private UIEditText mMobileAuthCodeEdt;
    private UItoolBar msecondtoolbar;
    private Button mNextBtn;
    private String mMobile;
    private String mUserPwd;
    private String mUserName;
    private UITextView mCountDownTV;
    private UITextView mMobileTV;
    private boolean isFromHongBao = false;

    @Override
    public void addObserver() {
        super.addObserver();
        SignUpSecondStepLogic.getInstance().addObserver(this);
        SmsCodeLogic.getInstace().addObserver(this);
        // The countdown singleton is shared, so its ticks reach every registered observer.
        CountDownTimerLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        SignUpSecondStepLogic.getInstance().removeObserver(this);
        SmsCodeLogic.getInstace().removeObserver(this);
        CountDownTimerLogic.getInstance().removeObserver(this);
        super.removeObserver();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sign_up_second_step;
    }

    @Override
    public void initView() {
        super.initView();
        mMobileAuthCodeEdt = (UIEditText) findViewById(R.id.mobile_auth_code_edt);
        msecondtoolbar = (UItoolBar) findViewById(R.id.sign_up_second_step_toolbar);
        mNextBtn = (Button) findViewById(R.id.common_state_button);
        mCountDownTV = (UITextView) findViewById(R.id.count_down_tv);
        mMobileTV = (UITextView) findViewById(R.id.mobile_tv);
    }

    @Override
    public void initData() {
        super.initData();
        mNextBtn.setText("下一步");
        mMobile = getIntent().getStringExtra("userPhoneInfoKey");
        mUserPwd = getIntent().getStringExtra("userPwdInfoKey");
        mUserName = getIntent().getStringExtra("userNameInfoKey");
        // Counting starts as soon as the screen opens; initEvents keeps the resend label
        // unclickable until onCountDownFinished.
        CountDownTimerLogic.getInstance().startCountDownTimer();
        msecondtoolbar.setLeftIcon(getResources().getDrawable(R.drawable.circle_back), 19.1f, 19.1f);
        msecondtoolbar.setBackgroundResource(R.drawable.titlebar_bottom_line_bg);
        mMobileTV.setText(mMobile);
        isFromHongBao = getIntent().getBooleanExtra("goto_sign_upfrom_hongbao", false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the code as typed, untrimmed; the outcome arrives in onFetchTokenSuccess
                // or onFetchTokenFailed.
                SmsCodeLogic.getInstace().fetchToken(mMobile, mMobileAuthCodeEdt.getText().toString());

            }
        });
        mCountDownTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block repeat taps; the countdown restarts before the resend
                // request goes out.
                mCountDownTV.setClickable(false);
                CountDownTimerLogic.getInstance().startCountDownTimer();
                SmsCodeLogic.getInstace().smsResend(mMobile);
            }
        });
        mCountDownTV.setClickable(false);
    }

    @Override
    public void onFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity) {
        // The token from the verification response stands in for the SMS code when signing up,
        // with name and password taken from the intent.
        SignUpSecondStepLogic.getInstance().signUp(mUserName, mUserPwd, smsCheckResultEntity.getData().getToken());
    }

    @Override
    public void onFetchTokenFailed(int reCode, String errorMsg) {
        ToastUtils.showShortToast(this, errorMsg);
        // Only this exact message text closes the screen; other failures leave the user on it to
        // retry.
        if (errorMsg.equals("验证码失效，请重新获取")) {
            finish();
        }
    }

    @Override
    public void onCountDownFinished() {
        mCountDownTV.setText("重新获取");
        mCountDownTV.setClickable(true);
    }

    @Override
    public void onTick(long second) {
        mCountDownTV.setText(second + "s后获取");
    }

    @Override
    public void onFetchPhoneCodeSuccess(String tipInfo) {
        ToastUtils.showShortToast(mContext, tipInfo);
    }

    @Override
    public void onFetchPhoneCodeFailed(String errorMsg) {
        ToastUtils.showShortToast(this, errorMsg);
        if (errorMsg.equals("验证码失效，请重新获取")) {
            finish();
        }
    }

    @Override
    public void onSignUpSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("userPhoneInfoKey", mMobile);
        bundle.putString("userPwdInfoKey", mUserPwd);
        bundle.putBoolean("goto_sign_upfrom_hongbao", isFromHongBao);
        // Forwards phone, password and the flag to the third step so it can carry on the flow.
        UIHelper.startActivityForResult(this, SignUpThirdStepActivity.class, bundle);
    }

    @Override
    public void onSignUpFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从第三步出去之后 关闭后面所有页面
        setResult(400);
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        //停止定时器
        CountDownTimerLogic.getInstance().stopCountDownTimer();
        super.finish();
    }
}
