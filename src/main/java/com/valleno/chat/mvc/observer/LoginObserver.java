/*
 * Callback contract for login flow results: user info, login outcome, auth and session list, each
 * success carrying its response bean, while failure carries nothing.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.chat.domain.dto.AuthResponseBean;
import com.valleno.chat.domain.dto.LoginResponseBean;
import com.valleno.chat.domain.dto.SessionResponseBean;
import com.valleno.chat.domain.dto.UserInfoResponseBean;

/**
 * 登陆/注册 观察者
 */
public interface LoginObserver {

    void onGetUserInfoSuccess(UserInfoResponseBean response);

    void onLoginSuccess(LoginResponseBean response);

    void onLoginFailed();

    void onAuthSuccess(AuthResponseBean response);

    void onGetSessionListSuccess(SessionResponseBean response);

}
