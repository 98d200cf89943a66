/*
 * First step of changing the verified phone number. It collects the login password, the new number
 * and an image captcha. The captcha is loaded from the security endpoint with this device's
 * Android ID, both in initData and whenever the captcha icon is tapped, and it arrives through
 * onGetImageSuccess or onGetImageFailed. Next runs local checks, shows loading and calls
 * CheckPhoneLogic.checkPhone. phoneNoExit then calls SmsCodeLogic.fetchTokenByPsd, phoneExit
 * reveals mSign, and netError shows the message. onFetchPhoneCodeSuccess opens
 * SetMobPhoneScondActivity; the token callbacks only hide loading. Besides addObserver and
 * removeObserver, the SmsCodeLogic registration is also tied to onResume and onStop.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.mvc.observer.ImageObserver;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ImageUtils;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.statebutton.UIStateButton;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.CheckPhoneLogic;
import com.valleno.common.nniu.core.mvc.controller.SmsCodeLogic;
import com.valleno.common.nniu.core.mvc.observer.CheckPhoneObserver;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

/**
 * 修改手机号码
 *
 */
public class SetMobPhoneFirstActivity extends BaseActivity implements
        ImageObserver, SmsCodeObserver, CheckPhoneObserver {
    private UIStateButton mNext;
    // 新手机号码
    private RightIconEditText mNewPhone;
    // 图片验证码
    private RightIconEditText mPicCode;
    /**
     * Login password field, masked with a show/hide toggle set in initView.
     */
    private RightIconEditText mPSD;
    /**
     * Made visible only by phoneExit.
     */
    private UITextView mSign;

    @Override
    public void addObserver() {
        super.addObserver();
        ImageLogic.getInstance().addObserver(this);
        SmsCodeLogic.getInstace().addObserver(this);
        CheckPhoneLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ImageLogic.getInstance().removeObserver(this);
        SmsCodeLogic.getInstace().removeObserver(this);
        CheckPhoneLogic.getInstance().removeObserver(this);
    }

    /**
     * Removes the SmsCodeLogic registration when the screen stops, so SMS callbacks sent while the
     * next step is in front do not reach this activity; onResume adds it back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SmsCodeLogic.getInstace().removeObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmsCodeLogic.getInstace().addObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_set_mob_phone_first;
    }

    @Override
    public void initView() {
        super.initView();

        mNext = (UIStateButton) findViewById(R.id.common_state_button);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mNewPhone = (RightIconEditText) findViewById(R.id.set_new_phone);
        mPicCode = (RightIconEditText) findViewById(R.id.set_pic_code);
        mPSD = ((RightIconEditText) findViewById(R.id.set_phone_password));
        mSign = ((UITextView) findViewById(R.id.phone_no_can_bing_sign));
        // The eye-icon click type and the masking are set here, when the views are looked up.
        mPSD.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);
        mPSD.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void initData() {
        super.initData();
        mNext.setText("下一步");
        mNext.setBackgroundColor(getResources().getColor(
                R.color.niuniu_colorPrimar));
        mUIToolBar.setTitle("修改认证手机");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.back2));
        mUIToolBar
                .setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        // The captcha field's right icon shows a picture, which the image callbacks replace.
        mPicCode.setRightIconClickType(RightIconEditText.RIGHT_PICTRUE_TYPE);
        // The query adds device_identity set to this device's Android ID. The same URL is built
        // again when the captcha icon is tapped, to get a new image.
        ImageLogic.getInstance().getAsynBitMapByURL(
                VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA
                        + "?device_identity="
                        + DeviceUtils.getAndroidID(Utils.getContext()));

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard first. Checks then run in order and stop at the first
                // failure: password empty, password under 6 characters, phone empty, phone failing
                // isMobileSimple, captcha empty, captcha not exactly 4 characters. For example, a
                // 5-character password such as "abc12" shows the 6-20 toast even when every other
                // field is filled.
                KeyBoardUtil.closeKeybord(mNewPhone, mContext);
                if (TextUtils.isEmpty(mPSD.getText())) {
                    ToastUtils.showToastByTime(mContext, "请输入密码");
                } else if (mPSD.getText().toString().length() < 6) {
                    ToastUtils.showToastByTime(mContext, "请输入6-20位登录密码");
                } else if (TextUtils.isEmpty(mNewPhone.getText())) {
                    ToastUtils.showToastByTime(mContext, "请输入手机号");
                } else if (!RegexUtils.isMobileSimple(mNewPhone.getText())) {
                    ToastUtils.showToastByTime(mContext, "请输入正确的手机号");
                } else if (mPicCode.getText().length() == 0) {
                    ToastUtils.showToastByTime(mContext, "请输入图片验证码");
                } else if (mPicCode.getText().length() != 4) {
                    ToastUtils.showToastByTime(mContext, "请输入4位图片验证码");
                } else {
                    // Loading stays on through checkPhone and the SMS token request that follows
                    // it, until one of the result callbacks hides it.
                    showLoading();
                    CheckPhoneLogic.getInstance().checkPhone(
                            mNewPhone.getText().toString().trim());

                }


            }
        });
        mPicCode.setRigthIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLogic.getInstance()
                        .getAsynBitMapByURL(
                                VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA
                                        + "?device_identity="
                                        + DeviceUtils.getAndroidID(Utils
                                        .getContext()));

            }
        });

    }

    @Override
    public void onGetImageSuccess(Bitmap info) {
        // Shows the fetched captcha bitmap as the field's right icon.
        mPicCode.setRightIcon(ImageUtils.bitmap2Drawable(getResources(),
                info));
    }

    @Override
    public void onGetImageFailed(String failedInfo) {
        // On failure a placeholder image replaces the captcha and the error is shown as a toast.
        mPicCode.setRightIcon(getResources().getDrawable(
                R.drawable.image_captcha_failed));
        ToastUtils.showToastByTime(this, failedInfo);
    }

    @Override
    public void onFetchPhoneCodeSuccess(String phoneInfo) {
        // phoneInfo must contain at least one comma. The part after the first comma is passed on
        // as the identify token, so "ok,abc123" gives the token "abc123".
        String str[] = phoneInfo.split(",");
        Bundle bundle = new Bundle();
        // The number is read again from the field at this point, so the next step gets the field's
        // current trimmed value.
        bundle.putString("resetPhoneNumberKey", mNewPhone.getText().toString().trim());
        bundle.putString("identify_token_key", str[1]);
        UIHelper.startActivity(this, SetMobPhoneScondActivity.class, bundle);
        hideLoading();
    }

    @Override
    public void onFetchPhoneCodeFailed(String failedInfo) {
        ToastUtils.showToastByTime(this, failedInfo);
        hideLoading();
    }

    @Override
    public void onFetchTokenSuccess(SmsCheckResultEntity info) {

        // Token results only hide loading; opening the next screen happens only in
        // onFetchPhoneCodeSuccess.
        hideLoading();
    }

    @Override
    public void onFetchTokenFailed(int code, String failedInfo) {

        hideLoading();
    }

    @Override
    public void phoneNoExit(String info) {

        // Reached when checkPhone reports the number as free. Requests the SMS token with the
        // trimmed phone, captcha and password and passes 2 as the last argument. Loading is left
        // on here, and a result callback hides it.
        SmsCodeLogic.getInstace().fetchTokenByPsd(
                mNewPhone.getText().toString().trim(),
                mPicCode.getText().toString().trim(),
                mPSD.getText().toString().trim(), 2);

    }

    @Override
    public void phoneExit(String info) {
        // The number is taken: reveals mSign and stops loading without requesting an SMS.
        mSign.setVisibility(View.VISIBLE);
        hideLoading();

    }

    @Override
    public void netError(String info) {
        // A network error shows the message and ends loading; the entered fields are kept for a
        // retry.
        ToastUtils.showToastByTime(this, info);
        hideLoading();

    }
}
