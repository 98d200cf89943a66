/*
 * Bridges payment requests from web pages to native payment screens and passes payment results to
 * observers. The JavaScript-exposed methods parse JSON into payment entities and open the WeChat
 * or Alipay entry screen through URLRouter. Results arrive later through wxPayRespone and
 * aliPayRespone, which forward them to every registered PayObserver. creatSign builds the MD5
 * signature for an order report.
 */
package com.valleno.pay.mvc.controller;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.pay.alipay.PayResult;
import com.valleno.pay.entity.AliPayEntity;
import com.valleno.pay.entity.WXPayEntity;
import com.valleno.pay.mvc.observer.PayObserver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.security.NoSuchAlgorithmException;

public final class PayLogic extends BaseLogic<PayObserver> {

	public static PayLogic getInstance() {
		return Singlton.getInstance(PayLogic.class);
	}

	String result = null;

	/**
	 * Callable from WebView JavaScript. The parsed request is serialized into the param query
	 * value of the router URL.
	 */
	@JavascriptInterface
	public void wxpay(String Json) {
		Logging.i("Mytag", "WXjson=" + Json);
		WXPayEntity payRequest = ParseJackson
				.parseStringToObject(Json, WXPayEntity.class);
		// Saved before the jump, so later code can read which WeChat request was sent last.
		lastWxPay = payRequest;

        RouterParamEntity paramEntity = new RouterParamEntity();
        paramEntity.setDefaultParam("我是默认值");
        paramEntity.setData(ParseJackson.parseObjectToLightString(payRequest));

		Logging.i("Mytag", "ihayner://wxpay:10008"+"?param="+ParseJackson.parseObjectToLightString(paramEntity));
		URLRouter.from(Utils.getContext()).jump("ihayner://wxpay:10008"+"?param="+ParseJackson.parseObjectToLightString(paramEntity));
	}

	/**
	 * 支付宝客户端。
	 */
	@JavascriptInterface
	public void alipay(String Json) {
		// The entity travels to the Alipay screen as a Serializable extra under the key
		// AlipayEntity, so the receiving screen must read that same key.
		AliPayEntity aliPayEntity = ParseJackson
				.parseStringToObject(Json, AliPayEntity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("AlipayEntity", aliPayEntity);
		URLRouter.from(Utils.getContext()).params(mBundle).jump("ihayner://alipay:10007");
		Logging.i("Mytag","支付跳转ihayner://alipay:10007");

	}

	/**
	 * 支付宝H5支付
	 */
	public void alipayUrl(String oderinfo){
		AliPayEntity aliPayEntity = new AliPayEntity();
		aliPayEntity.setOrderInfo(oderinfo);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("AlipayEntity", aliPayEntity);
		URLRouter.from(Utils.getContext()).params(mBundle).jump("ihayner://alipay:10007");
		Logging.i("Mytag","支付跳转ihayner://alipay:10007");
	}

	public WXPayEntity lastWxPay;

	/**
	 * Only pay-type responses are handled, and any other type is dropped. Success and failure fire
	 * the same event with the full response, so observers must check errCode themselves. The two
	 * branches differ only in the log line.
	 */
	public void wxPayRespone(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				fireWXPayComplete(resp);
				Logging.i("Mytag", "微信回调成功");
				break;
			default:
				fireWXPayComplete(resp);
				Logging.i("Mytag", "微信回调失败");
				break;
			}
		}
	}
	/**
	 * Called from AliPayLogic on the foreground thread once the SDK returns.
	 */
	public void aliPayRespone(PayResult payResult){
		fireAliPayComplete(payResult);
	}
	private void fireWXPayComplete(BaseResp resultCode) {
		for (PayObserver observer : getObservers()) {
			observer.wxPayResult(resultCode);
		}
	}

	private void fireAliPayComplete(PayResult payResult) {
		for (PayObserver observer : getObservers()) {
			observer.aliPayResult(payResult);
		}
	}


//    1,用户id
//    2,商品id
//    3,交易id
//    4，交易状态
//    5，订单类型
//    6，订单时间戳
//    7，支付时候签名

    public static String creatSign(String uiid,String orderid,String trade_no,String trade_statu,String orderType,String time) {
        String signature = "";
        String key = "YOUR_SIGN_KEY";
        // The six values and the key are joined with colons before hashing. For example,
        // ("u1","o2","t3","s","1","100") gives "u1:o2:t3:s:1:100:" followed by the key.
        String paramStr = uiid+":"+orderid+":"+trade_no+":"+trade_statu+":"+orderType+":"+time + ":" + key;
        try {
            signature = MD5.getMD5_32(paramStr);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the error is only printed and the initial empty signature is
            // returned.
            e.printStackTrace();
        }
        return signature;
    };
}
