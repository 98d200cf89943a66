/*
 * Collects a phone number, a code and a new password, checks them locally, and asks
 * ResetPassWdLogic to reset the password, sending the password through MD5.SZpsd first. The
 * activity registers itself with the shared SmsGetLogic and ResetPassWdLogic singletons in
 * addObserver and unregisters in removeObserver. Those singletons answer through the SmsObserver
 * and ResetPassWdObserver callbacks below. A successful code request starts a 60-second countdown
 * on the "get code" label, and a successful reset closes the screen. After every edit, the submit
 * button background is recomputed from the three field lengths.
 */
package com.valleno.accountmanager.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.ResetPassWdLogic;
import com.valleno.accountmanager.mvc.controller.SmsGetLogic;
import com.valleno.accountmanager.mvc.observer.ResetPassWdObserver;
import com.valleno.accountmanager.mvc.observer.SmsObserver;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.base.BaseActivity;

/**
 * 手机重置密码填写信息
 */
public class ResetPassWdActivity extends BaseActivity implements SmsObserver , ResetPassWdObserver {

    /**
     * Assigned in addObserver, so removeObserver must not run before it or this field and the
     * reset logic field are still null.
     */
    private SmsGetLogic mSmsCodeLogic;

    private ResetPassWdLogic mResetPassWdLogic;

    private Button mNext;

    private RightIconEditText mPasswordNumber,mPicIdentifyCode,mPhoneNumber;

    private UITextView mGetVerifiCode;

    private TextView mTitle;

    /**
     * Read from the "type" extra in initParams and left null when the extra is absent; only the
     * value "quick_mobile" changes anything, switching the title text.
     */
    private String mType;

    /**
     * Created on each successful code request and cancelled in onDestroy so no tick touches the
     * views afterwards.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Bundle key that initParams looks up in the launching intent's extras.
     */
    public static final String TYPE ="type";

    @Override
    public void addObserver() {
        super.addObserver();
        mSmsCodeLogic = SmsGetLogic.getInstance();
        mSmsCodeLogic.addObserver(this);
        mResetPassWdLogic=ResetPassWdLogic.getInstace();
        mResetPassWdLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mSmsCodeLogic.removeObserver(this);
        mResetPassWdLogic.removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reset_by_phone;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the title check at the end of this method, because that check reads
        // mType.
        initParams();
        StatusBarUtil.StatusBarLightMode(this);
        mPhoneNumber = (RightIconEditText) findViewById(R.id.reset_by_phone_number);
        mPicIdentifyCode = (RightIconEditText) findViewById(R.id.reset_by_phone_img_identify_code);
        mPasswordNumber = (RightIconEditText) findViewById(R.id.password_number);
        // The password starts hidden with the close2 icon; the ShowDrawable callback in initEvents
        // swaps between close2 and open2 as visibility toggles.
        mPasswordNumber.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);
        mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.close2));
        mPasswordNumber.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNext = (Button) findViewById(R.id.common_state_button);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mGetVerifiCode = (UITextView) findViewById(R.id.auth_code_iv);
        // The selected state is cleared while the countdown runs and restored in onFinish, so it
        // marks whether a new request can be made.
        mGetVerifiCode.setSelected(true);
        mTitle = (TextView) findViewById(R.id.reset_by_phone_title);
        // The isEmpty test also covers mType being null when no extra was passed.
        if (!TextUtils.isEmpty(mType) && mType.equals("quick_mobile")) {
            mTitle.setText("设置密码");
        }
    }

    /**
     * 获取跳转参数
     */
    private void initParams() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            // The containsKey check leaves mType null when the intent carries no "type" entry.
            if(bundle !=null && bundle.containsKey(TYPE)){
                mType = bundle.getString(TYPE);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mUIToolBar.bringToFront();
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back),19.1f,19.1f);
        mPicIdentifyCode.setRightIconClickType(RightIconEditText.RIGHT_PICTRUE_TYPE);

        // Requests the captcha image asynchronously from the captcha endpoint, with the Android ID
        // appended as the device_identity query parameter.
        ImageLogic.getInstance().getAsynBitMapByURL( VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA + "?device_identity=" + DeviceUtils.getAndroidID(Utils.getContext()));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast shows:
                // phone at least 8 characters, code at least 6, password at least 6. Lengths are
                // taken before trimming, so "1234567 " with a trailing space passes the phone
                // check but sends 7 digits.
                if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入手机号");
                } else if (mPhoneNumber.getText().length() < 8) {
                    ToastUtils.showToastByTime(mContext, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(mPicIdentifyCode.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入验证码");
                } else if (mPicIdentifyCode.getText().toString().length() < 6) {
                    ToastUtils.showToastByTime(mContext, "请输入6位验证码");
                } else if (TextUtils.isEmpty(mPasswordNumber.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入密码");
                } else if (mPasswordNumber.getText().toString().length() < 6) {
                    ToastUtils.showToastByTime(mContext, "请输入6-20位密码");
                } else {
                    // The loading indicator stays up until resetSuccess or resetFailed calls
                    // hideLoading.
                    showLoading();
                    // Phone and code are trimmed, but the password is hashed exactly as typed,
                    // spaces included.
                    mResetPassWdLogic.ResetPassWd(mContext,
                            mPhoneNumber.getText().toString().trim(),
                            MD5.SZpsd(mPasswordNumber.getText().toString()),
                            mPicIdentifyCode.getText().toString().trim());
                }
            }
        });
        // Uses the same phone checks as submit, then requests a password-recovery code. Repeat
        // clicks during the countdown are blocked by setClickable(false) in onTick.
        mGetVerifiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    ToastUtils.showToastByTime(mContext, "请输入手机号");
                } else if (mPhoneNumber.getText().length() < 8) {
                    ToastUtils.showToastByTime(mContext, "请输入正确手机号");
                } else {
                    String mobile = mPhoneNumber.getText().toString();
                    SmsGetLogic.getInstance().getSmsCode(mContext, mobile.trim(), SmsGetLogic.TYPE_FIND_PASSWORD);
                }
            }
        });
        // Show true sets the close2 icon and false sets open2, the same pairing initView uses for
        // the initial hidden state.
        mPasswordNumber.setShowDrawable(new RightIconEditText.ShowDrawable() {
            @Override
            public void show(boolean Show) {
                if (Show) {
                    mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.close2));
                } else {
                    mPasswordNumber.setRightIcon(getResources().getDrawable(R.drawable.open2));
                }
            }
        });
        // Each field gets its own watcher instance, and all of them re-run setButtonBackGround.
        mPhoneNumber.addTextChangedListener(new TextWatcher());
        mPicIdentifyCode.addTextChangedListener(new TextWatcher());
        mPasswordNumber.addTextChangedListener(new TextWatcher());
    }



    @SuppressLint("NewApi")
    private void setButtonBackGround() {
        // The thresholds >7, >5 and >5 equal the submit checks of 8, 6 and 6 characters, so a
        // light button means the length checks will pass. Only the background changes here; the
        // button stays clickable either way.
        if (mPhoneNumber.getText() != null && mPhoneNumber.getText().length() > 7 && mPicIdentifyCode.getText() != null && mPicIdentifyCode.getText().length() > 5
                && mPasswordNumber.getText() != null && mPasswordNumber.getText().length() > 5) {
            mNext.setBackground( mContext.getResources().getDrawable(R.drawable.light));
        } else {
            mNext.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
        }
    }

    /**
     * Shares the simple name of the Android interface, which is why the interface is written fully
     * qualified; only afterTextChanged does any work.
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
            setButtonBackGround();
        }
    }

    /**
     * Left empty; it only satisfies the observer interface.
     */
    @Override
    public void registered() {

    }

    @Override
    public void getSmsCodeSuccess() {
        // Runs 60,000 ms with 1,000 ms ticks. The label shows whole seconds by integer division,
        // so 59,999 ms left displays "59s重新获取".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVerifiCode.setSelected(false);
                mGetVerifiCode.setText(millisUntilFinished / 1000 + "s重新获取");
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
        }.start();

        // The toast appears right after the timer starts, and it uses the activity itself as
        // context.
        ToastUtils.showToastByTime(this, "发送成功");
    }

    @Override
    public void getSmsCodeFailed(String statusValue) {
        // The failure text from the logic layer is shown as is, and the label keeps its clickable
        // state.
        ToastUtils.showToastByTime(this, statusValue);

    }

    @Override
    public void resetSuccess() {
        // Pairs with showLoading in the submit click handler.
        hideLoading();
        ToastUtils.showLongToast(mContext,"重置密码成功");
        // Goes through the overridden finish, which hides the keyboard and pauses before closing.
        finish();
    }

    @Override
    public void resetFailed(String statusValue) {
        // Only dismisses the loading indicator and reports; the entered fields are kept for
        // another try.
        hideLoading();
        ToastUtils.showLongToast(mContext,statusValue);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls on views that are being destroyed;
        // nulling drops the reference.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }



    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only sees touches that no child view consumed, so releasing a finger on
        // empty space hides the keyboard of whichever view has focus.
        if(event.getAction() ==  MotionEvent.ACTION_UP){
            // 获取当前焦点所在控件.
            View view =getCurrentFocus();
            if (view!=null){
                hideSoftKeyBoard(view.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘
     * @param b
     */
    private void hideSoftKeyBoard(IBinder b){
        // A null token means there is no window to hide the keyboard from, so the call is skipped.
        if (b!=null){
            InputMethodManager im =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im !=null){
                // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with
                // SHOW_FORCED.
                im.hideSoftInputFromWindow(b, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void finish() {
        View view =getCurrentFocus();
        if (view!=null){
            hideSoftKeyBoard(view.getWindowToken());
        }
        // Blocks the calling thread for 200 ms between hiding the keyboard and finishing; an
        // interrupt only prints the trace and still finishes.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.finish();
    }

}
