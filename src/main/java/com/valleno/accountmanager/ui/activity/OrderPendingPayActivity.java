/*
 * Shows a pending order's web page and carries out its payment. initView exposes the
 * MineOrderPaymentLogic singleton to page script as "hayna", and addObserver registers this
 * activity with that singleton. Its orderGoToPament callback opens the payment screen through the
 * router with the product id and type. WeChat and Alipay outcomes arrive through PayObserver and
 * reach the page 500 ms later as appPayResults('true') or appPayResults('false'), and the page
 * reloads whenever the activity restarts.
 */
package com.valleno.accountmanager.ui.activity;

import android.os.Bundle;

import com.valleno.accountmanager.mvc.controller.MineOrderPaymentLogic;
import com.valleno.accountmanager.mvc.observer.MineOrderPaymentObserver;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.pay.alipay.PayResult;
import com.valleno.pay.mvc.observer.PayObserver;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 待支付界面
 */
public class OrderPendingPayActivity extends CommonWebActivity implements MineOrderPaymentObserver, PayObserver {

    @Override
    public void addObserver() {
        super.addObserver();
        // Paired with the removal in removeObserver, so the singleton drops its reference to this
        // activity.
        MineOrderPaymentLogic.getIntance().addObserver(this);

    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MineOrderPaymentLogic.getIntance().removeObserver(this);
    }


    @Override
    public void initView() {
        super.initView();

        mUIWebView.addJavascriptInterface(MineOrderPaymentLogic.getIntance(), "hayna");

    }

    /**
     * 调起 支付通道
     *
     * @param ref_id
     * @param ref_type
     */
    @Override
    public void orderGoToPament(String ref_id, String ref_type) {
        Logging.i("Mytag", "orderGoToPament");
        Bundle bundle = new Bundle();
        bundle.putString("pay_product_id_key", ref_id);// ref_id 产品id
        // parseInt throws NumberFormatException unless ref_type is a decimal integer string; "2"
        // works, an empty string does not.
        bundle.putInt("pay_product_type_key", Integer.parseInt(ref_type));//支付类型
        UIHelper.startAcitivtyByRouter(this, "ihayner://pay:10009", bundle);
    }

    /**
     * 微信支付 回调
     *
     * @param baseResp
     */
    @Override
    public void wxPayResult(final BaseResp baseResp) {
        // Any code other than ERR_OK, a user cancel included, takes the false branch and also
        // shows a toast.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {

            mUIWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUIWebView.loadUrl("javascript:appPayResults('true')");

                }
            }, 500);

        } else {
            mUIWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUIWebView.loadUrl("javascript:appPayResults('false')");

                }
            }, 500);
            ToastUtils.showToastByTime(this, "取消操作");
        }


    }

    /**
     * 返回时刷新页面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the stopped activity returns to the front, such as after the payment
        // screen closes, so the page shows the order's current state.
        mUIWebView.reLoad();
    }

    /**
     * 支付宝 回调
     *
     * @param payResult
     */
    @Override
    public void aliPayResult(final PayResult payResult) {
        // Only the exact status "9000" reports true; every other status reports false, without the
        // toast that the WeChat path shows.
        if (payResult.getResultStatus().equals("9000")) {
            mUIWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUIWebView.loadUrl("javascript:appPayResults('true')");

                }
            }, 500);
        } else {
            mUIWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUIWebView.loadUrl("javascript:appPayResults('false')");

                }
            }, 500);

        }
    }

}
