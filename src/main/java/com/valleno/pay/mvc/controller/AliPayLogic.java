/*
 * Runs an Alipay payment off the main thread and reports the result on the main thread. startPay
 * starts a worker that passes either an H5 pay URL or the order string to the SDK and waits for
 * the blocking pay call. The worker wraps the raw result in a PayResult and posts fireComplete to
 * the foreground thread, which notifies PayLogic's observers before this class's own.
 */
package com.valleno.pay.mvc.controller;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valleno.baseplatform.core.async.ThreadUtil;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.pay.alipay.PayResult;
import com.valleno.pay.entity.AliPayEntity;
import com.valleno.pay.mvc.observer.AliPayObserver;
import com.sz.nniu.wxapi.AliPayEntryActivity;

import java.util.Map;

public class AliPayLogic extends BaseLogic<AliPayObserver> {
	/**
	 * Last raw result from the SDK. Each payment's worker thread overwrites it.
	 */
	String mResult;
	Map<String,String> mResultMap;


	public static AliPayLogic getInstance() {
		return Singlton.getInstance(AliPayLogic.class);
	}

	public void startPay(AliPayEntity aliPayEntity,AliPayEntryActivity context) {

		
		new Thread() {
			@Override
			public void run() {
				Logging.i("Mytag", "getOrderInfo------>" + aliPayEntity.getOrderInfo());
				Logging.i("Mytag", "getSignature------>" + aliPayEntity.getSignature());
				Logging.i("Mytag", "getTimestamp------>" + aliPayEntity.getTimestamp());
				PayTask payTask = new PayTask(context);
				PayResult payResult = null;
				// A non-empty pay URL takes precedence over order info. The SDK converts the URL
				// to order info, and this conversion runs twice, the first time only for the log.
				if (!TextUtils.isEmpty(aliPayEntity.getPayUrl())){
					Logging.i("Mytag", "payurl------>" + aliPayEntity.getPayUrl());
					Logging.i("Mytag", "payurl_oderifo------>" + payTask.fetchOrderInfoFromH5PayUrl(aliPayEntity.getPayUrl()));
					// pay blocks until the user finishes or leaves the cashier, which is why it
					// runs on this worker thread.
					mResult = payTask.pay(payTask.fetchOrderInfoFromH5PayUrl(aliPayEntity.getPayUrl()), true);
				}else {
					mResult = payTask.pay(aliPayEntity.getOrderInfo(), true);
				}
				payResult = new PayResult(mResult);
				Logging.i("Mytag","resutl------>"+mResult);
				final PayResult result = payResult;
				// Posting to the foreground thread lets observers touch views directly.
				ThreadUtil.runOnFore(new Runnable() {
					@Override
					public void run() {
						fireComplete(result);
					}
				});
			}
		}.start();

	}

	/**
	 * PayLogic is notified first, so its observers see the result before this class's observers.
	 */
	private void fireComplete(PayResult payResult) {
		PayLogic.getInstance().aliPayRespone(payResult);
		for (AliPayObserver observer : getObservers()) {
			observer.onAliPayComplete(payResult);
		}
	}

}
