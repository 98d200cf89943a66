/*
 * Reads the auth code stored under the key "auth_code" from the not-deletable data cache. The
 * cache is initialised on first use.
 */
package com.valleno.accountmanager.utils;

import com.valleno.baseplatform.core.cache.CacheFactory;

public class AuthCode {

    public static String getAuthCode() {
        //读取缓存中的授权码 auth_code
        String authCode = CacheFactory.getInstance().buildNoDataCaCheHelper()
                .getStringBySP("auth_code");
        return authCode;
    }
}
