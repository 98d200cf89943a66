/*
 * Changes the login password. The user enters the old and the new password. Both fields are
 * masked, and only the new one gets an eye icon that toggles visibility. The confirm button checks
 * the input locally, then shows a loading indicator and calls
 * ChangePasswordLogic.changePasswordInfo. The result comes back through the observer callbacks
 * registered in addObserver: success closes the screen, failure keeps it open, and both hide the
 * loading indicator.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.ChangePasswordLogic;
import com.valleno.accountmanager.mvc.observer.ChangePasswordObserver;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SetChangePasswordActivity extends BaseActivity implements
        ChangePasswordObserver {
    private Button mOk;
    // 原密码
    private RightIconEditText museroldpsd;
    // 新密码
    private RightIconEditText musernewpsd;

    @Override
    public void addObserver() {
        super.addObserver();
        ChangePasswordLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ChangePasswordLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_set_changepassword;
    }

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mOk = (Button) findViewById(R.id.common_state_button);
        museroldpsd = ((RightIconEditText) findViewById(R.id.set_changepassword_oldpsd));
        musernewpsd = ((RightIconEditText) findViewById(R.id.set_changepassword_newpsd));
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
        mUIToolBar.setTitle("修改登录密码");
        mOk.setText("确认修改");

        // Both fields start masked. Only the new-password field gets the eye icon and the click
        // type that switches between hidden and shown text.
        museroldpsd.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        musernewpsd.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        musernewpsd.setRightIcon(getResources().getDrawable(
                R.drawable.show_pwd_eye));
        musernewpsd.setRightIconClickType(RightIconEditText.PASSWORD_HIDDEN_SHOW_TYPE);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The passwords are read without trimming, so leading or trailing spaces count
                // toward the length and are sent as typed.
                String minfouseroldpsd = museroldpsd.getText().toString();
                String minfousernewpsd = musernewpsd.getText().toString();

                // Checks run in order and stop at the first failure: empty old password, empty new
                // password, then the length of both. A request is made only when all of them pass.
                if (TextUtils.isEmpty(minfouseroldpsd)) {
                    ToastUtils.showToastByTime(mContext,
                            "请输入原登录密码");

                } else {
                    if (TextUtils.isEmpty(minfousernewpsd)) {
                        ToastUtils.showToastByTime(mContext,
                                "请输入新登录密码");

                    } else {
                        // checkPsdLength is applied to both values. If either fails, one shared
                        // toast is shown, and it does not say which field failed.
                        if (RegexUtils.checkPsdLength(minfouseroldpsd) && RegexUtils.checkPsdLength(minfousernewpsd))
                        {//验证新旧密码长度
                            // The loading indicator appears only once a request is actually sent;
                            // both result callbacks hide it.
                            showLoading();
                            ChangePasswordLogic.getInstance().changePasswordInfo(
                                    minfouseroldpsd, minfousernewpsd);
                        } else {
                            ToastUtils.showToastByTime(mContext,
                                    "请输入6-20位登录密码");
                        }


                    }
                }
            }
        });
    }


    @Override
    public void onChangePasswordSucess(String info) {
        // The message text comes from ChangePasswordLogic.
        ToastUtils.showToastByTime(this, info);
        hideLoading();
        // Leaves the screen only on success, after the indicator is hidden.
        finish();
    }

    @Override
    public void onChangePasswordFailed(String info) {
        // On failure the screen stays open with the entered text, so the user can correct it and
        // send again.
        ToastUtils.showToastByTime(this, info);
        hideLoading();
    }
}
