/*
 * Shows one screen whose layout holds a web view; initView finds it and loads a fixed address, and
 * the class has no other behavior.
 */
package com.valleno.accountmanager.ui.activity;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class RegistrationProtocolActivity extends BaseActivity {
    private UIWebView mUIWebView ;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_registration_protocol;
    }

    @Override
    public void initView() {
        super.initView();
        mUIWebView = (UIWebView) findViewById(R.id.ui_webview);
        mUIWebView.loadUrl("www.baidu.com");
    }
}
