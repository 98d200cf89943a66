/*
 * Two-stage real-name setup driven by one button whose label records the stage. With the label
 * "保存", a press calls identifyRealName. On success the label becomes "确认" and both fields stop
 * taking focus. A second press then calls bindingRealname, and its success closes the screen. An
 * identify failure reveals a hint view, while a binding failure shows a toast.
 */
package com.valleno.accountmanager.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SetRealNameLogic;
import com.valleno.accountmanager.mvc.observer.SetRealNameObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.RightIconEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SetRealNameActivity extends BaseActivity implements SetRealNameObserver {

    private Button mOk;
    /**
     * Name and identity-number inputs, read trimmed on every button press.
     */
    private RightIconEditText mrealname, midentitycode;
    private UITextView mhinttv;

    @Override
    public void addObserver() {
        super.addObserver();
        SetRealNameLogic.getInstace().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SetRealNameLogic.getInstace().removeObserver(this);

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_set_real_name;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mOk = (Button) findViewById(R.id.common_state_button);
        mrealname = (RightIconEditText) findViewById(R.id.realname_set_name);
        midentitycode = (RightIconEditText) findViewById(R.id.realname_ide_code);
        mhinttv=(UITextView)findViewById(R.id.realname_tv_sign);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.toolbar_left));
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setTitle("真实姓名设置");
        mOk.setText("保存");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initEvents() {
        super.initEvents();
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Mytag", "mOK=" + mOk.getText().toString().trim());
                // Both trimmed inputs must be non-empty; otherwise the toast is shown and neither
                // logic call is made.
                if (!mrealname.getText().toString().trim().isEmpty() && !midentitycode.getText().toString().trim().isEmpty()) {
                    // The label is compared untrimmed against exact strings. If the texts set in
                    // initData or onIndentifySuccess change without these comparisons changing
                    // too, a press matches neither branch and does nothing.
                    if (mOk.getText().toString().equals("确认")) {
                        SetRealNameLogic.getInstace().bindingRealname(mrealname.getText().toString().trim(), midentitycode.getText().toString().trim());//绑定真实名字
                    } else if (mOk.getText().toString().equals("保存")) {
                        SetRealNameLogic.getInstace().identifyRealName(mrealname.getText().toString().trim(), midentitycode.getText().toString().trim());//身份识别

                    }
                } else {
                    ToastUtils.showToastByTime(mContext, "输入不能为空");
                }
            }
        });
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onIndentifySuccess(String msg) {
        mOk.setText("确认");
        // Turning focus off keeps the values that passed identification from being edited before
        // the confirming press.
        mrealname.setFocusable(false);
        midentitycode.setFocusable(false);
    }

    @Override
    public void onIndentifyFailed(String msg) {
        // Nothing in this class hides the hint again. The label stays "保存", so the user can
        // correct the input and identify again.
        mhinttv.setVisibility(View.VISIBLE);
    }

    @Override
    public void comfirIndentifySuccess(String msg) {
        finish();
    }

    @Override
    public void comfirIndentifyFailed(String msg) {
        ToastUtils.showToastByTime(mContext,msg);
    }

}
