/*
 * Web screen for real-name verification. It registers with the RealNameIdentifyLogic singleton as
 * an observer and also exposes that singleton to page JavaScript under the name android. The
 * logic's callbacks can arrive off the main thread, so each one switches to the UI thread. On
 * success it shows the message, sets RESULT_OK and closes.
 */
package com.valleno.common.nniu.coreui.activity;

import android.text.TextUtils;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.RealNameIdentifyLogic;
import com.valleno.common.nniu.core.mvc.observer.RealNameIdentifyObserver;

/**
 * 实名认证：认证网页，网页经 RealNameIdentifyLogic 回调
 */
public class RealNameIdentifyActivity extends CommonWebActivity implements RealNameIdentifyObserver {

    @Override
    public void addObserver() {
        super.addObserver();
        // Registered after the base observers and removed after them, so logic callbacks reach
        // this screen only between the two calls.
        RealNameIdentifyLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        RealNameIdentifyLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The interface is added before setUrl loads the page, so the page's script can find
        // android on its first load.
        mUIWebView.addJavascriptInterface(RealNameIdentifyLogic.getInstance(), "android");
        mUIToolBar.setTitle("实名认证");
        setUrl(VallenoCommonApiConstants.API_REAL_NAME);
    }

    @Override
    public void fireWebReturnToJava(final String method, final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty method means the page expects a JavaScript call with the result.
                // Otherwise a non-empty result is only shown as a toast, and when both are empty
                // nothing happens.
                if (!TextUtils.isEmpty(method)) {
                    mUIWebView.loadJs(method, result);
                } else if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShortToast(RealNameIdentifyActivity.this, result);
                }
            }
        });
    }

    @Override
    public void fireRealNameIdentfySucees(final String identifyResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(RealNameIdentifyActivity.this, identifyResult);
                // The result is set before finish, so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
