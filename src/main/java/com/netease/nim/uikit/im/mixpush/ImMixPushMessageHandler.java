package com.netease.nim.uikit.im.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * 第三方推送（小米、华为）通知点击的处理，交给云信 SDK 默认处理
 */
public class ImMixPushMessageHandler implements MixPushMessageHandler {
}
