/*
 * Registers itself with AliPayLogic, passes the order from the launching intent to startPay, and
 * closes as soon as a result comes back.
 */
package com.sz.nniu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.valleno.pay.alipay.PayResult;
import com.valleno.pay.entity.AliPayEntity;
import com.valleno.pay.mvc.controller.AliPayLogic;
import com.valleno.pay.mvc.observer.AliPayObserver;

/**
 * 支付宝支付页 (ihayner://alipay:10007)：把支付页交来的订单 (extra "AlipayEntity") 交给支付宝客户端，
 * 有了支付结果就关闭；结果经 PayLogic 通知发起支付的页面。
 */
public class AliPayEntryActivity extends Activity implements AliPayObserver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before startPay, so a result delivered during that call still reaches
        // onAliPayComplete.
        AliPayLogic.getInstance().addObserver(this);
        AliPayEntity aliPayEntity = (AliPayEntity) getIntent().getSerializableExtra("AlipayEntity");
        AliPayLogic.getInstance().startPay(aliPayEntity, this);
    }

    @Override
    public void onAliPayComplete(PayResult payResult) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed on every destroy, so the singleton keeps no reference to a finished activity.
        AliPayLogic.getInstance().removeObserver(this);
        super.onDestroy();
    }
}
