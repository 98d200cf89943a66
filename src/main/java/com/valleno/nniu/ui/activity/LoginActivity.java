/*
 * Login screen: initView binds a UIBox and a login button from activity_login, and initEvents
 * makes the button submit a login request through the LoginLogic singleton. The activity registers
 * as that singleton's observer in addObserver and unregisters in removeObserver, so its result
 * arrives through onLoginSuccess or onLoginFailed.
 */
package com.valleno.nniu.ui.activity;

import android.view.View;
import android.widget.Button;

import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.LoginLogic;
import com.valleno.nniu.mvc.observer.LoginObserver;

public class LoginActivity extends BaseActivity implements LoginObserver {

    private UIBox mUIBox;
    private Button mLoginBtn;

    @Override
    public void addObserver() {
        LoginLogic.getInstance().addObserver(this);
    }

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
        // Looked up on the activity itself, since activity_login is the content view rather than a
        // state layout child.
        mUIBox = (UIBox) findViewById(R.id.ui_box);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
    }

    @Override
    public void initEvents() {
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginLogic.getInstance().commitLoginRequest("demo_user", "<PASSWORD>");
            }
        });
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(String errMsg) {

    }

    @Override
    public void removeObserver() {
        LoginLogic.getInstance().removeObserver(this);
    }

}
