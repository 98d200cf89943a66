package com.valleno.pay.mvc.observer;

import com.valleno.pay.alipay.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 支付结果返回通知
 */

public interface PayObserver {
    /**
     * 微信支付回调
     * @param resp
     */
    public void wxPayResult(BaseResp resp);

    /**
     * 支付宝支付回调
     * @param payResult
     */
    public void aliPayResult(PayResult payResult);
}
