/*
 * Passes a token from a successful login unchanged to SignInLogic's signIn. No check is made here,
 * so a null token goes through as is.
 */
package com.valleno.accountmanager.utils;

import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

public class LoginSuccess {
    /**
     * 登陆成功后调用，保存登录信息
     * @param token
     */
    public static void loginSeccssNextToDo(String token) {
        SignInLogic.getInstance().signIn(token);
    }
}
