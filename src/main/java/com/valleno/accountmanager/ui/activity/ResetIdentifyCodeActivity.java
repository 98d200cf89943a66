/*
 * Second reset step: shows the phone number passed under "bang_phone", collects a 6-character SMS
 * code, and asks SmsCodeLogic for a reset token. On success it opens ResetPassWordActivity with
 * the token under "ForgetPsdToken". A shared CountDownTimerLogic, started on entry and after each
 * successful resend, drives the resend label through onTick and onCountDownFinished. The failure
 * callbacks close the screen only when the expired-code message comes back.
 */
package com.valleno.accountmanager.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.CountDownTimerLogic;
import com.valleno.baseplatform.core.mvc.observer.CountDownTimerObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SmsCodeLogic;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

public class ResetIdentifyCodeActivity extends BaseActivity implements View.OnClickListener, SmsCodeObserver , CountDownTimerObserver {
    UITextView mResend;
    UITextView mPhone;
    Button mUIStateButton;
    RightIconEditText mIdentifyCodeEditext;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reset_identify_code;
    }



    @Override
    public void addObserver(){
        super.addObserver();
        SmsCodeLogic.getInstace().addObserver(this);
        // Registering here is what routes the shared timer's onTick and onCountDownFinished calls
        // to this screen.
        CountDownTimerLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver(){
        super.removeObserver();
        SmsCodeLogic.getInstace().removeObserver(this);
        CountDownTimerLogic.getInstance().removeObserver(this);
    }
    @Override
    public void initView() {
        super.initView();
        mResend = (UITextView) findViewById(R.id.reset_indentify_resend);
        mPhone = (UITextView) findViewById(R.id.reset_phone);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.circle_back), 19.1f, 19.1f);
        mUIToolBar.setBackgroundResource(R.drawable.titlebar_bottom_line_bg);
        mUIStateButton = (Button) findViewById(R.id.common_state_button);
        mUIStateButton.setText("下一步");
        mIdentifyCodeEditext = (RightIconEditText) findViewById(R.id.reset_indentify_code_input);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mResend.setOnClickListener(this);
        mUIStateButton.setOnClickListener(this);
        // Must follow setOnClickListener, which makes a view clickable; the label stays locked
        // until onCountDownFinished.
        mResend.setClickable(false);

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the phone label stays empty, and resend and fetchToken then receive
            // an empty string.
            mPhone.setText(bundle.getString("bang_phone"));
        }
        // Starts the countdown on entry because the previous screen has just sent a code.
        CountDownTimerLogic.getInstance().startCountDownTimer();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_indentify_resend) {
            // Resends to the number shown on screen; the result arrives in the onFetchPhoneCode
            // callbacks.
            SmsCodeLogic.getInstace().smsResend(mPhone.getText().toString());
        } else if (v.getId() == R.id.common_state_button) {//获取token
            if (TextUtils.isEmpty(mIdentifyCodeEditext.getText().toString())) {
                ToastUtils.showToastByTime(mContext, "请输入手机验证码");
            } else if (mIdentifyCodeEditext.getText().toString().length() != 6) {
                ToastUtils.showToastByTime(mContext, "请输入6位手机验证码");
            } else {
                showLoading();

                // The loading indicator is hidden in onFetchTokenSuccess or onFetchTokenFailed.
                SmsCodeLogic.getInstace().fetchToken(mPhone.getText().toString(), mIdentifyCodeEditext.getText().toString());
            }

        }
    }

    @Override
    public void onFetchPhoneCodeSuccess(String info) {
        ToastUtils.showToastByTime(this, info);
        // A successful resend restarts the shared countdown, which locks the resend label again.
        CountDownTimerLogic.getInstance().startCountDownTimer();
        hideLoading();

    }

    @Override
    public void onFetchPhoneCodeFailed(String info) {
        ToastUtils.showToastByTime(this, info);
        hideLoading();
        Logging.i("Mytag",""+info);
        // Closes this screen only when the message matches this exact text; any other failure
        // leaves the user here to retry.
        if(info.equals("验证码失效，请重新获取")){
            finish();
        }
    }

    @Override
    public void onFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity) {
        Bundle bundle = new Bundle();
        // The token comes from the response's data object and is passed on for the password
        // change.
        bundle.putString("ForgetPsdToken",smsCheckResultEntity.getData().getToken());
        UIHelper.startActivity(this, ResetPassWordActivity.class,bundle);
        hideLoading();

    }

    @Override
    public void onFetchTokenFailed(int reCode, String errorMsg) {
        hideLoading();
        ToastUtils.showToastByTime(this, errorMsg);
        if(errorMsg.equals("验证码失效，请重新获取")){
            finish();
        }
    }

    @Override
    public void onTick(long second) {
        // The seconds value is shown as passed in, e.g. 30 gives "30秒后获取".
        mResend.setText(second + "秒后获取");
        mResend.setClickable(false);
    }

    @Override
    public void onCountDownFinished() {
        mResend.setText("重新获取");
        mResend.setClickable(true);
    }
}
