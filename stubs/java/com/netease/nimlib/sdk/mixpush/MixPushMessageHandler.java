// Stand-in for the NetEase IM SDK's handler of tapped vendor-push notifications.
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
