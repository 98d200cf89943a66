/*
 * Builds a WeChat pay request from the order carried in the launching URI, sends it, and waits for
 * WeChat to come back through onNewIntent. Every outcome ends in onResp, which hands the response
 * to PayLogic and finishes, so the page does not stay open after a result. A request that WeChat
 * does not accept is turned at once into a sent-failed response.
 */
package com.sz.nniu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.pay.alipay.PayConstants;
import com.valleno.pay.entity.WXPayEntity;
import com.valleno.pay.mvc.controller.PayLogic;

/**
 * 微信支付页 (ihayner://wxpay:10008)：把支付页交来的订单（路由参数 param 的 data）交给微信；微信回到本页时
 * 带回的结果经 PayLogic 通知发起支付的页面，然后关闭。微信发不出请求（如未安装）时即以未支付结束。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayConstants.WX_APP_ID, true);
        // Registration happens before sendReq, and both use the same app id.
        api.registerApp(PayConstants.WX_APP_ID);
        // The param query value is JSON whose data field is itself the JSON text of the order, so
        // the order is parsed in two steps.
        RouterParamEntity param = ParseJackson.parseStringToObject(getIntent().getData().getQueryParameter("param"), RouterParamEntity.class);
        WXPayEntity order = ParseJackson.parseStringToObject(param.getData(), WXPayEntity.class);
        PayReq req = new PayReq();
        // With no order, the request keeps empty fields and still goes to sendReq.
        if (order != null) {
            req.appId = order.getAppid();
            req.partnerId = order.getPartnerid();
            req.prepayId = order.getPrepayid();
            req.packageValue = order.getPackageValue();
            req.nonceStr = order.getNoncestr();
            req.timeStamp = order.getTimestamp();
            req.sign = order.getSign();
        }
        // A false return means WeChat did not take the request; onResp is called directly, so
        // PayLogic still gets a result and the page closes.
        if (!api.sendReq(req)) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            onResp(resp);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Hands the returning intent to the SDK, which calls onResp with WeChat's result.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayLogic.getInstance().wxPayRespone(resp);
        finish();
    }
}
