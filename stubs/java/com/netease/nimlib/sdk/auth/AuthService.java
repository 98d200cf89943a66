// Stand-in for the NetEase IM SDK's auth service: without an IM cloud, a login is refused (code 415, unreachable) and logout has nothing to end.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {
    /** The code the SDK gives when its server cannot be reached. */
    public static final int CODE_UNREACHABLE = 415;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<>(CODE_UNREACHABLE, info);
    }

    public void logout() {
    }
}
