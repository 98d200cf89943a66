/*
 * Shows the last sign-up screen: it reads the phone and password passed in the intent, signs them
 * with the device's Android ID using HMAC, then runs a four-second countdown. When the countdown
 * ends, it either jumps through URLRouter to a home-page route, if the intent flag is set, or
 * returns result code 400 and opens PersonInfoActivity. The back key is swallowed so the countdown
 * can't be skipped.
 */
package com.valleno.accountmanager.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.HMac;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.security.NoSuchAlgorithmException;

public class SignUpThirdStepActivity extends BaseActivity {

    private UITextView mCountDownTimeTV;
    private CountDownTimer mCountDownTimer;
    private String mUserPwd;
    private String mUserName;
    /**
     * Read from the "goto_sign_upfrom_hongbao" extra in initData; decides which branch onFinish
     * takes.
     */
    private boolean isFromHongBao;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sign_up_third_step;
    }

    @Override
    public void initView() {
        super.initView();
        mCountDownTimeTV = (UITextView) findViewById(R.id.sign_up_success_tv);

//        密码和用户名字
        mUserName = getIntent().getStringExtra("userPhoneInfoKey");
        mUserPwd = getIntent().getStringExtra("userPwdInfoKey");

    }

    @Override
    public void initData() {
        super.initData();
        isFromHongBao = getIntent().getBooleanExtra("goto_sign_upfrom_hongbao", false);

        String md5_psd ="";

        try {
            // Keeps characters 8 to 23 of the digest string, 16 in all; if MD5 is unavailable, the
            // exception is only printed and md5_psd keeps its initial value.
            md5_psd = MD5.getMD5_32(mUserPwd).substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        /**
         * HMAC 签名：
         * 生成一串随机密钥，用户名+“：”+md5(密码)+“：”+设备唯一标识，用刚才生成的密钥计算 HMAC
         */

        String key = HMac.init();
        String merageMsg = mUserName + ":" + md5_psd + ":" + DeviceUtils.getAndroidID(mContext);
        String sign_MSGMessage = HMac.encryptHMAC(merageMsg, key);


        // Runs 4000 ms with a tick every 1000 ms; the text uses integer division, so 2980 ms left
        // shows as "2".
        mCountDownTimer = new CountDownTimer(1000 * 4, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownTimeTV.setText("" + (millisUntilFinished / 1000) + "秒后自动登录系统");
            }

            @Override
            public void onFinish() {
                if (isFromHongBao) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();

                    routerParamEntity.setData("seek_to_home_page");
                    URLRouter.from(mContext)
                            .jump("ihayner://homepage:10002", ParseJackson.parseObjectToLightString(routerParamEntity));

                } else {
                    // Set before finish so whoever started this screen for a result receives code
                    // 400.
                    setResult(400);

                    Bundle bundle = new Bundle();
                    bundle.putString("ISFO", "isstartforsignup");
                    //进入完善用户信息页面
                    UIHelper.startActivity(SignUpThirdStepActivity.this, PersonInfoActivity.class, bundle);
                    finish();
                }
            }
        };

        mCountDownTimer.start();
    }

    //    禁止返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the back key from closing the screen while
        // the timer runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
