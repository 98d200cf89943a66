/*
 * Lets the user change their nickname. The field is prefilled with the signed-in user's current
 * name, and the input is checked by two RegexUtils rules in order, length first and then special
 * characters. A value that passes is sent to PersonResetInfoLogic as the "name" field. The result
 * comes back through the observer callbacks registered in addObserver.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.PersonResetInfoLogic;
import com.valleno.accountmanager.mvc.observer.PersonResetInfoObserver;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SetNickNameActivity extends BaseActivity implements
		PersonResetInfoObserver {

	private UIEditText mNewName;
	private Button mOK;

	@Override
	public void addObserver() {
		super.addObserver();
		PersonResetInfoLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		PersonResetInfoLogic.getInstance().removeObserver(this);
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_set_nick_name;
	}

	@Override
	public void initView() {
		super.initView();
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		mOK = (Button) findViewById(R.id.common_state_button);
		mNewName = (UIEditText) findViewById(R.id.set_nick_name_new);
	}

	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
				R.drawable.back2));
		// The background drawable comes from the com.sz.information resource class, not from this
		// module's R.
		mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
		mUIToolBar.setTitle("更改昵称");
		mOK.setText("确定更改");
		// getUserInfo() must return a non-null object here, because getName() is called on it
		// directly.
		mNewName.setText(SignInLogic.getInstance().getUserInfo().getName());
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The same trimmed text is checked for length, then for special characters, and
                // only then submitted. The first failing check decides which toast is shown.
                if (!RegexUtils.checkNickNameLength(mNewName.getText().toString().trim())) {
                    ToastUtils.showToastByTime(mContext, "请输入1-15字符昵称");
                } else if (!RegexUtils.checkNickNameHaveSpacial(mNewName.getText().toString().trim())) {
                    ToastUtils.showToastByTime(mContext, "昵称存在特殊符号！请修改");
                } else {
				// "name" is the field key passed to upDataUserInfo along with the trimmed value.
				PersonResetInfoLogic.getInstance().upDataUserInfo(
						"name", mNewName.getText().toString().trim());
                }
			}
		});
	}

	@Override
	public void onUserInfoUpdateSuccess(String msg) {
		ToastUtils.showToastByTime(this, msg);
		finish();
	}

	@Override
	public void onUserInfoUpdateFailed(String msg) {
		ToastUtils.showToastByTime(this, msg);
		// Failure also closes the screen after the toast, so a retry means reopening it.
		finish();
	}

}
