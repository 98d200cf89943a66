/*
 * Reports the outcome of sending text: success with no data, failure with an error message.
 */
package com.valleno.nniulive.mvc.observer;

public interface SendMsgObserver {

	public void onSendTextSuccess();
	
	public void onSendTextFailed(String errorMsg);
}
