/*
 * Callbacks fired by ThirdLoginLogic after a login attempt; neither carries any details.
 */
package com.valleno.accountmanager.mvc.observer;

/**
 * 第三方登陆
 */
public interface ThirdLoginObserver {

	void thirdLoginSuccess();

	void thirdLoginFailed();
}
