// Stand-in for the NetEase IM SDK's vendor-push registration: it keeps what it is given.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NIMPushClient {
    private static final Map<String, String> CERTIFICATES = new LinkedHashMap<>();
    private static MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    /**
     * appId and appKey are ignored and nothing registers with Mi push here, unlike the SDK.
     */
    public static void registerMiPush(Context context, String certificate, String appId, String appKey) {
        CERTIFICATES.put("mi", certificate);
    }

    public static void registerHWPush(Context context, String certificate) {
        CERTIFICATES.put("hw", certificate);
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
