/*
 * Shows the login form and passes the entered credentials to the shared LoginLogic singleton when
 * the sign-in button is tapped. initEvents attaches its listener to the button looked up in
 * initView, so initView must run first.
 */
package com.valleno.chat.ui;

import android.view.View;

import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.button.UIButton;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.chat.R;
import com.valleno.chat.mvc.controller.LoginLogic;

public class LoginActivity extends BaseAppActivity {
    private UIButton mLoginBtn;
    private UIEditText mUserNameEdt;
    private UIEditText mUserPwdEdt;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        mUserNameEdt= (UIEditText) findViewById(R.id.username_edt);
        mUserPwdEdt= (UIEditText) findViewById(R.id.userpwd_edt);
        mLoginBtn= (UIButton) findViewById(R.id.sign_in_btn);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Both fields are read at tap time and passed exactly as typed, with no trimming,
              // and they may be empty. This activity does not handle the login outcome.
              LoginLogic.getInstance().login(mUserNameEdt.getText().toString(),mUserPwdEdt.getText().toString());
            }
        });
    }
}
