/*
 * Saves and reads the IM account and token as strings in a private preferences file, opening it
 * through Utils.getContext on every call. Saves use apply, so they are written to disk in the
 * background. Reads return null when nothing has been saved.
 */
package com.netease.nim.uikit.im.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleno.baseplatform.core.util.Utils;


/**
 * 云信登录信息的本地保存：账号和 token
 */
public class ImPreferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    /**
     * Package-private, so the other classes in this package can reach the same file.
     */
    static SharedPreferences getSharedPreferences() {
        return Utils.getContext().getSharedPreferences("im_preferences", Context.MODE_PRIVATE);
    }
}
