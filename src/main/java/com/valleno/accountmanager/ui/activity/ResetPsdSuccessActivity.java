/*
 * Shows a reset-success screen that counts down TIME seconds on a label and then opens
 * SignInActivity.
 */
package com.valleno.accountmanager.ui.activity;

import android.app.Activity;
import android.os.CountDownTimer;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class ResetPsdSuccessActivity extends BaseActivity {

    private UITextView mTiming;

    private CountDownTimer mTimer;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reset_psd_success;
    }

    /**
     * Countdown length in seconds; the timer runs TIME * 1000 = 4,000 ms with 1,000 ms ticks.
     */
    final int TIME = 4;

    @Override
    public void initView() {
        super.initView();
        mTiming = (UITextView) findViewById(R.id.reset_psd_success_timing);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTimer = new CountDownTimer(TIME * 1000,1000) {
            @Override
            public void onTick(long l) {
                // Integer division shows whole seconds, so 3,999 ms left reads "3秒后请重新登录系统".
                mTiming.setText( l / 1000 + "秒后请重新登录系统");
            }

            @Override
            public void onFinish() {
                mTiming.setText("正在登录...");
                // mContext is cast to Activity for the launch, and this screen is not finished
                // here.
                UIHelper.startActivity((Activity) mContext,SignInActivity.class);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening the sign-in screen after this activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
