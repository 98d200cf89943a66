// Stand-in for the NetEase IM SDK's user-info source.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
