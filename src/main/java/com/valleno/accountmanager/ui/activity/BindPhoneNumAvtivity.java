/*
 * Binds a phone number to the signed-in account using an SMS code. The user enters a number and
 * taps the code label, which makes SmsGetLogic send an SMS; when that succeeds, a 60-second
 * countdown locks the label. The text watchers on both fields recompute isGray after every edit.
 * While isGray is true, the confirm button only shows validation toasts; otherwise it calls
 * BindPhoneNumLogic with the phone, the code and the cached access token. Results come back
 * through the observer callbacks registered in addObserver, a successful bind closes the screen,
 * and onDestroy cancels any running timer.
 */
package com.valleno.accountmanager.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.BindPhoneNumLogic;
import com.valleno.accountmanager.mvc.controller.SmsGetLogic;
import com.valleno.accountmanager.mvc.observer.BindPhoneNumObserver;
import com.valleno.accountmanager.mvc.observer.SmsObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class BindPhoneNumAvtivity extends BaseActivity implements SmsObserver,BindPhoneNumObserver,GetUserInfoObserver{

	private LinearLayout mComfirmLayout;
	private RightIconEditText mUserPhoneEdt;
	private RightIconEditText mAuthCodeEdt;
	private TextView mAuthCodeIV;
	private Button mNextBtn;
	private SmsGetLogic mSmsGetLogic;
	private BindPhoneNumLogic bindPhoneNumLogic;
	/**
	 * True while either field is too short. It starts true and only setButtonBackGround changes
	 * it, so the confirm button begins as a validator.
	 */
	private boolean isGray = true;
	/**
	 * Holds the most recent countdown so onDestroy can cancel it; it stays null until an SMS
	 * request succeeds.
	 */
	private CountDownTimer mCountDownTimer;


	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	public void addObserver() {
		super.addObserver();
		// The singletons are cached in fields so removeObserver unregisters the same instances it
		// registered.
		mSmsGetLogic = SmsGetLogic.getInstance();
		mSmsGetLogic.addObserver(this);
		bindPhoneNumLogic = BindPhoneNumLogic.getInstace();
		bindPhoneNumLogic.addObserver(this);
		GetUserInfoLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		mSmsGetLogic.removeObserver(this);
		bindPhoneNumLogic.removeObserver(this);
		GetUserInfoLogic.getInstance().removeObserver(this);
	}

	@Override
	public void initView() {
		super.initView();
		StatusBarUtil.StatusBarLightMode(BindPhoneNumAvtivity.this);
		mUIToolBar = (UItoolBar) findViewById(R.id.sign_up_toolbar);
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
		mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUserPhoneEdt = (RightIconEditText) findViewById(R.id.user_phone_edt);
		mUserPhoneEdt.setRightIconClickType(RightIconEditText.CONTENT_CLEAR_TYPE);
		mAuthCodeEdt = (RightIconEditText) findViewById(R.id.auth_code_edt);
		mComfirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);
		mNextBtn = (Button) findViewById(R.id.common_state_button);
		mAuthCodeIV = (TextView) findViewById(R.id.auth_code_iv);
		// Selected marks the code label as active. The countdown clears it on each tick and sets
		// it again on finish.
		mAuthCodeIV.setSelected(true);
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mAuthCodeEdt.addTextChangedListener(new TextWatcher());
		mUserPhoneEdt.addTextChangedListener(new TextWatcher());
		mNextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When isGray is true, the button never submits. The chain toasts only the first
				// failing check, in order: empty phone, phone under 8 characters, empty code, code
				// under 6 characters.
				if (isGray) {
					if (mUserPhoneEdt.getText().length() == 0) {
						ToastUtils.showLongToast(mContext, "请输入注册手机号");
					}else if (mUserPhoneEdt.getText().length() < 8) {
						ToastUtils.showLongToast(mContext, "请输入正确手机号");
					}else if(mAuthCodeEdt.getText().length() == 0){
						ToastUtils.showLongToast(mContext, "请输入验证码");
					}else if(mAuthCodeEdt.getText().length() < 6) {
						ToastUtils.showLongToast(mContext, "请输入6位验证码");
					}
				}else {
					// Lengths are checked before trimming, so spaces count toward the 8 and 6
					// minimums, but the values sent are trimmed.
					bindPhoneNumLogic.bindPhoneNum(mContext, mUserPhoneEdt.getText().toString().trim(), mAuthCodeEdt.getText().toString().trim() , SignInLogic.getInstance().getAccessTokenFromCache());
				}
			}
		});

		// 获取验证码
		mAuthCodeIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These are the same phone checks as the confirm button's, and a code is requested
				// only for a number of 8 or more characters, using TYPE_MODIFY.
				if (mUserPhoneEdt.getText().length() == 0) {
					ToastUtils.showLongToast(mContext, "请输入手机号");
				}else if (mUserPhoneEdt.getText().length() < 8) {
					ToastUtils.showLongToast(mContext, "请输入正确手机号");
				}else {
					String string = mUserPhoneEdt.getText().toString();
					mSmsGetLogic.getSmsCode(mContext, string.trim(),SmsGetLogic.TYPE_MODIFY);
				}
			}
		});

	}
	@Override
	public void initData() {
		super.initData();
	}
	/**
	 * 获取短信成功
	 */
	@Override
	public void getSmsCodeSuccess() {
		//设置倒计时
		mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Clickable is set false on every tick, so the label ignores taps for the whole
				// countdown until onFinish sets it true again.
				mAuthCodeIV.setSelected(false);
				mAuthCodeIV.setText(millisUntilFinished/1000 + "s重新获取");
				mAuthCodeIV.setTextColor(Color.parseColor("#999999"));
				//倒计时未完成前不能重新获取验证码
				mAuthCodeIV.setClickable(false);
			}

			@Override
			public void onFinish() {
				mAuthCodeIV.setSelected(true);
				mAuthCodeIV.setText("重新获取");
				mAuthCodeIV.setTextColor(Color.parseColor("#FF5A1C"));
				//倒计时完成后可以重新获取验证码
				mAuthCodeIV.setClickable(true);
			}
		}.start();


		// Focus moves to the code field once the SMS is on its way.
		mAuthCodeEdt.requestFocus();

		ToastUtils.showLongToast(mContext, "获取短信成功");
	}

	/**
	 * 获取短信失败
	 */
	@Override
	public void getSmsCodeFailed(String statusValue) {
		ToastUtils.showLongToast(mContext, statusValue);

	}

	@Override
	public void registered() {
		// Called when BindPhoneNumLogic reports the number as already bound; the screen stays open
		// so another number can be entered.
		ToastUtils.showLongToast(mContext, "手机号码已经被绑定");
	}

	@Override
	public void bindSuccess() {
		ToastUtils.showLongToast(mContext, "绑定成功");
		// The screen closes only on a successful bind; on every failure path it stays open.
		finish();
	}

	@Override
	public void bindFailed(String statusValue) {
		ToastUtils.showLongToast(mContext, statusValue);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating the label after the activity is destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * This inner class reuses the name android.text.TextWatcher. Only afterTextChanged does work:
	 * it re-evaluates the button state after each edit in either field.
	 */
	class TextWatcher implements android.text.TextWatcher{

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
			setButtonBackGround();

		}

	}

	/**
	 * These GetUserInfoObserver callbacks are empty, so the registration in addObserver has no
	 * visible effect on this screen.
	 */
	@Override
	public void onGetUserInfoSuccess(String msg) {
		
	}

	@Override
	public void onGetUserInfoFailed(String msg) {
		
	}

	/**
	 * View.setBackground(Drawable) was added in API 16, and the lint warning for older API levels
	 * is suppressed here.
	 */
	@SuppressLint("NewApi")
	private void setButtonBackGround() {
		// The button turns light only when the phone has at least 8 characters and the code at
		// least 6. For example, 11 digits with a 6-digit code clears isGray, while 11 digits with
		// 5 keeps it gray.
		if (mUserPhoneEdt.getText() != null && mUserPhoneEdt.getText().length() > 7
				&& mAuthCodeEdt.getText() != null && mAuthCodeEdt.getText().length() > 5 ) {
			mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.light));
			isGray = false;
		}else {
			mComfirmLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray));
			isGray = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no child view consumed, so lifting a
		// finger on blank space hides the keyboard of the focused view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View view = BindPhoneNumAvtivity.this.getCurrentFocus();
			if (view != null) {
				hideSoftKeyBoard(view.getWindowToken());
			}
		}
		return super.onTouchEvent(event);
	}

	private void hideSoftKeyBoard(IBinder binder) {
		if (binder != null) {
			InputMethodManager manager = (InputMethodManager)BindPhoneNumAvtivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager != null) {
				// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with an explicit forced
				// request.
				manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
