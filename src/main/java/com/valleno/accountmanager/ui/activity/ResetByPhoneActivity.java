/*
 * Lets the user start a password reset by phone: it checks the entered phone number and
 * four-character picture captcha, then asks the shared SmsCodeLogic to send an SMS code. The
 * result comes back through the SmsCodeObserver callbacks, which addObserver and removeObserver
 * register and unregister. On success it opens ResetIdentifyCodeActivity with the trimmed phone
 * number. A text watcher on both fields switches the Next button background. A 60-second
 * CountDownTimer, started from the resend label and cancelled in onDestroy, drives that label's
 * text and clickability.
 */
package com.valleno.accountmanager.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SmsCodeLogic;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

public class ResetByPhoneActivity extends BaseActivity implements SmsCodeObserver {

    private RightIconEditText mPhoneNumber;

    private RightIconEditText mPicIdentifyCode;

    private Button mNext;

    private UITextView mGetVerifiCode;

    /**
     * Holds the most recently started resend timer so onDestroy can cancel it; each tap on the
     * label replaces this reference.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick/onFinish calls that would update the label of a
        // destroyed screen; the null check covers the case where the label was never tapped.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Registers with the singleton so the send results of smsSend arrive in
        // onFetchPhoneCodeSuccess/Failed below.
        SmsCodeLogic.getInstace().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SmsCodeLogic.getInstace().removeObserver(this);

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reset_by_phone;
    }

    @Override
    public void initView() {
        super.initView();
        mPhoneNumber = (RightIconEditText) findViewById(R.id.reset_by_phone_number);
        mPicIdentifyCode = (RightIconEditText) findViewById(R.id.reset_by_phone_img_identify_code);
        mNext = (Button) findViewById(R.id.common_state_button);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mGetVerifiCode = (UITextView) findViewById(R.id.auth_code_iv);
        // The label starts selected; onTick clears the selected state during a countdown and
        // onFinish sets it again.
        mGetVerifiCode.setSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.StatusBarLightMode(this);
        // Relies on initView having already assigned mUIToolBar.
        mUIToolBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mUIToolBar.bringToFront();
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back), 19.1f, 19.1f);
        mNext.setText("下一步");
        mPicIdentifyCode.setRightIconClickType(RightIconEditText.RIGHT_PICTRUE_TYPE);
        // Requests the captcha image, adding the device's Android ID as the device_identity query
        // parameter.
        ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA + "?device_identity=" + DeviceUtils.getAndroidID(Utils.getContext()));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failing one shows its toast, e.g. an
                // empty phone field shows only the first message even if the captcha is also
                // empty.
                if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入手机号");
                } else if (!RegexUtils.isMobileSimple(mPhoneNumber.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(mPicIdentifyCode.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入图片验证码");
                } else if (mPicIdentifyCode.getText().toString().length() != 4) {
                    ToastUtils.showToastByTime(mContext, "请输入4位图片验证码");
                } else {
                    //发送短信验证码，同时校验图片验证码
                    showLoading();

                    SmsCodeLogic.getInstace().smsSend(mPhoneNumber.getText().toString(), mPicIdentifyCode.getText().toString(), 3);

                }

            }
        });
        mGetVerifiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that some phone text exists, not its format; this handler starts the
                // countdown and sends no request itself.
                if (mPhoneNumber.getText().length() != 0) {
                    // 60,000 ms in total with a tick every 1,000 ms; millisUntilFinished / 1000
                    // uses integer division, so 59,999 ms shows as 59.
                    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            mGetVerifiCode.setSelected(false);
                            mGetVerifiCode.setText((millisUntilFinished / 1000) + "s重新获取");
                            // While the countdown runs, taps on the label are ignored until
                            // onFinish makes it clickable again.
                            mGetVerifiCode.setClickable(false);
                            mGetVerifiCode.setTextColor(Color.parseColor("#999999"));
                        }

                        @Override
                        public void onFinish() {
                            mGetVerifiCode.setSelected(true);
                            mGetVerifiCode.setClickable(true);
                            mGetVerifiCode.setText("重新获取");
                            mGetVerifiCode.setTextColor(Color.parseColor("#FF5A1C"));
                        }

                    };
                    countDownTimer.start();
                    mCountDownTimer = countDownTimer;
                } else {
                    ToastUtils.showLongToast(mContext, "请输入注册手机号");
                }
            }
        });
        // Each field gets its own watcher instance, but both call setButtonBackGround.
        mPhoneNumber.addTextChangedListener(new TextWatcher());
        mPicIdentifyCode.addTextChangedListener(new TextWatcher());

    }

    @Override
    public void onFetchPhoneCodeSuccess(String info) {
        //发送短信成功
        Bundle bundle = new Bundle();
        // "bang_phone" is the key ResetIdentifyCodeActivity reads in initData; the number is
        // trimmed before it is passed on.
        bundle.putString("bang_phone", mPhoneNumber.getText().toString().trim());
        // The cast requires mContext to be an Activity.
        UIHelper.startActivity((Activity) mContext, ResetIdentifyCodeActivity.class, bundle);
        hideLoading();
    }

    @Override
    public void onFetchPhoneCodeFailed(String info) {
        //发送短信失败
        ToastUtils.showToastByTime(this, info);
        hideLoading();
    }

    @Override
    public void onFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity) {
        //token验证 成功
    }

    @Override
    public void onFetchTokenFailed(int reCode, String errorMsg) {
        //token 验证失败
    }

    @SuppressLint("NewApi")
    private void setButtonBackGround() {
        // Light only when the phone field is non-empty and the captcha is exactly 4 characters.
        // The phone format is not checked here, so phone "1" with captcha "abcd" turns the button
        // light, yet tapping it still shows the invalid-number toast.
        if (mPhoneNumber.getText() != null && mPhoneNumber.getText().length() > 0 && mPicIdentifyCode.getText() != null && mPicIdentifyCode.getText().length() == 4) {
            mNext.setBackground(mContext.getResources().getDrawable(R.drawable.light));
        } else {
            mNext.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
        }

    }

    /**
     * The inner class shares its name with the Android interface, so the interface is named in
     * full in the implements clause.
     */
    class TextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either field, so the background always reflects both
            // current values.
            setButtonBackGround();
        }
    }
}
