/*
 * Takes a new password and submits it to ResetPassWordLogic together with the token from the
 * "ForgetPsdToken" extra. Success opens ResetPsdSuccessActivity, and failure toasts the returned
 * message. The activity registers with the logic singleton in addObserver and unregisters in
 * removeObserver. A KeyboardStateWatcher on the root layout calls onKeyBoardUp and onKeyBoardDown,
 * which move the content block by rewriting margins. A touch on the root closes the keyboard while
 * the password field has focus.
 */
package com.valleno.accountmanager.ui.activity;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.ResetPassWordLogic;
import com.valleno.accountmanager.mvc.observer.ResetPassWordObserver;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.keyboard.KeyboardStateWatcher;
import com.valleno.baseplatform.coreui.relative.UIRelativeLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class ResetPassWordActivity extends BaseActivity implements ResetPassWordObserver {

    private RightIconEditText mPsd;
    private Button mOK;
    private UIRelativeLayout mRootView;
    private RelativeLayout mContentLayout;

    @Override
    public void addObserver() {
        super.addObserver();
        ResetPassWordLogic.getInstace().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ResetPassWordLogic.getInstace().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    public void initView() {
        super.initView();
        mPsd = (RightIconEditText) findViewById(R.id.reset_new_psd);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mRootView = (UIRelativeLayout) findViewById(R.id.activity_reset_pass_word);
        mOK = (Button) findViewById(R.id.common_state_button);
        mContentLayout= (RelativeLayout) findViewById(R.id.reset_pass_word_content_layout);
    }
    /**
     * Stays "" when the intent has no extras; if extras exist without the key, Bundle.getString
     * sets it to null.
     */
    private String mToken="";
    @Override
    public void  initData() {
        super.initData();
        mOK.setText("提交");
        mUIToolBar.setBackgroundResource(R.color.app_bg);
        mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.circle_back),19.1f,19.1f);
        mUIToolBar.setTitle("");
        // The password starts hidden, and the eye icon toggles visibility through
        // PASSWORD_HIDDEN_SHOW_TYPE.
        mPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPsd.setRightIcon(getResources().getDrawable(R.drawable.show_pwd_eye));
        mPsd.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            mToken = bundle.getString("ForgetPsdToken");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check runs on the untrimmed text, while the trimmed text is what gets
                // submitted.
                if (RegexUtils.checkPsdLength(mPsd.getText().toString())){
                    // hideLoading is called in both observer callbacks, closing this loading
                    // state.
                    showLoading();
                    ResetPassWordLogic.getInstace().commitNewPassWord(mToken,mPsd.getText().toString().trim());
                }else {
                    ToastUtils.showToastByTime(mContext, "请输入6-20位密码");
                }
            }
        });


        // Declared final so the anonymous touch listener below can query the keyboard state.
        final KeyboardStateWatcher keyboardStateWatcher = new KeyboardStateWatcher(mRootView);
        keyboardStateWatcher.addSoftKeyboardStateListener(new KeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                onKeyBoardUp();
            }

            @Override
            public void onSoftKeyboardClosed() {
                onKeyBoardDown();
            }
        });


        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the root still handles it
                // normally after the keyboard is closed.
                if (keyboardStateWatcher.isSoftKeyboardOpened() && mPsd.isFocused()) {
                    KeyBoardUtil.closeKeybord(mPsd, mContext);
                }
                return false;
            }
        });
    }

    /**
     * Remembers whether the password field had focus, hides the block, and 50 ms later applies the
     * keyboard-open margins and shows it again. Focus is requested back immediately, not after the
     * delay.
     */
    private void onKeyBoardUp(){
        boolean needRequesFocus = false;
        if(mPsd.isFocused()){
            needRequesFocus = true;
        }
        // INVISIBLE rather than GONE keeps the block's space in the layout while the margins are
        // being changed.
        mContentLayout.setVisibility(View.INVISIBLE);

        mContentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mContentLayout.getLayoutParams();
                lp.bottomMargin = DensityUtil.dpToPx(getResources(),23);
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams)mPsd.getLayoutParams();
                lp2.topMargin = DensityUtil.dpToPx(getResources(),51);
                ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams)mOK.getLayoutParams();
                lp3.topMargin = DensityUtil.dpToPx(getResources(),45);
                mContentLayout.setLayoutParams(lp);
                mPsd.setLayoutParams(lp2);
                mOK.setLayoutParams(lp3);
                mContentLayout.setVisibility(View.VISIBLE);
            }
        },50);
        if (needRequesFocus){
             mPsd.requestFocus();
        }
    }

    /**
     * Applies the closed-keyboard margins at once, with no hide or delay. Only the bottom margin
     * differs from onKeyBoardUp: 233 dp here against 23 dp there, a 210 dp shift, while the 51 dp
     * and 45 dp top margins are the same in both.
     */
    private void onKeyBoardDown(){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mContentLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil.dpToPx(getResources(),233);
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams)mPsd.getLayoutParams();
        lp2.topMargin = DensityUtil.dpToPx(getResources(),51);
        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams)mOK.getLayoutParams();
        lp3.topMargin = DensityUtil.dpToPx(getResources(),45);
        mContentLayout.setLayoutParams(lp);
        mPsd.setLayoutParams(lp2);
        mOK.setLayoutParams(lp3);

        mContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResetPSDSuccess(String msg) {
        // Opens the success screen without finishing this one, then clears the loading indicator.
        UIHelper.startActivity(this, ResetPsdSuccessActivity.class);
        hideLoading();
    }

    @Override
    public void onResetPSDFailed(String msg) {
        // Shows the failure message, then clears the loading indicator; the entered password is
        // kept.
        ToastUtils.showToastByTime(this, msg);
        hideLoading();
    }

}
