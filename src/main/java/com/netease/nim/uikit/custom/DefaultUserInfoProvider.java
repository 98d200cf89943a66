/*
 * Implements the IM SDK's user-info provider interface and keeps the context it receives in a
 * final field.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * 云信用户信息提供者：通知栏等处显示的用户信息来源
 */
public class DefaultUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context;
    }
}
