/*
 * Lets the user edit the detailed address in their profile. initData fills the text field with the
 * address from SignInLogic's user info. Tapping save sends the edited text to PersonResetInfoLogic
 * under the key "address". The activity is registered as an observer, and each of the two result
 * callbacks shows the returned message and closes the screen.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.PersonResetInfoLogic;
import com.valleno.accountmanager.mvc.observer.PersonResetInfoObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;

/**
 * 修改用户详细地址
 *
 */
public class SetAddressActivity extends BaseActivity implements
        PersonResetInfoObserver {
    private Button mOk;
    private RightIconEditText mdetailaddress;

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
        return R.layout.activity_set_address;
    }

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mOk = (Button) findViewById(R.id.common_state_button);

        mdetailaddress = ((RightIconEditText) findViewById(R.id.set_address_content));
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.back2));
        mUIToolBar
                .setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setTitle("详细地址");
        mOk.setText("保存");
        // Pre-fills the field with the current address, so saving without edits sends the same
        // value back.
        mdetailaddress.setText(SignInLogic.getInstance().getUserInfo().getAddress());

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mOk.setOnClickListener(new MyListener());
    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Trims the text, then removes every carriage return and line feed. Because trimming
            // runs first, a line break in the middle is dropped rather than turned into a space: "
            // Road 1\nUnit 2 " becomes "Road 1Unit 2". An empty field is sent as an empty string.
            PersonResetInfoLogic.getInstance().upDataUserInfo(
                    "address",
                    mdetailaddress.getText().toString().trim()
                            .replaceAll("\r|\n", ""));
        }

    }

    @Override
    public void onUserInfoUpdateSuccess(String info) {
        // The message text comes from PersonResetInfoLogic and is shown as given.
        ToastUtils.showToastByTime(this, info);
        finish();

    }

    @Override
    public void onUserInfoUpdateFailed(String info) {
        // Failure also shows the message and then closes the screen, the same as success.
        ToastUtils.showToastByTime(this, info);
        finish();

    }
}
