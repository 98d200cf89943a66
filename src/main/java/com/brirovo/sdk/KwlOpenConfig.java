/*
 * Holds process-wide open-account settings in one lazily created instance: a channel name set by
 * initOpenSDK and a URL type number. getFullCacheDir joins the app cache directory, taken from
 * Utils.getContext(), with kwlopen and the channel.
 */
package com.brirovo.sdk;

import com.valleno.baseplatform.core.util.Utils;

import java.io.File;

/**
 * 开户SDK配置：渠道、环境，以及协议PDF的缓存目录（应用缓存目录下的 kwlopen/渠道）
 */
public class KwlOpenConfig {
    private static KwlOpenConfig kwlOpenConfig;
    private String mChannel = "";
    /**
     * Stays 0 until setUrlType is called.
     */
    private int mUrlType;

    public static KwlOpenConfig getInstance() {
        if (kwlOpenConfig == null) {
            kwlOpenConfig = new KwlOpenConfig();
        }
        return kwlOpenConfig;
    }

    public void initOpenSDK(String channel) {
        // null is stored as an empty string, so getFullCacheDir can test isEmpty without a null
        // check.
        mChannel = channel == null ? "" : channel;
    }

    public void setUrlType(int type) {
        mUrlType = type;
    }

    public int getUrlType() {
        return mUrlType;
    }

    /**
     * 未初始化渠道时为空
     */
    public String getFullCacheDir() {
        if (mChannel.isEmpty() || Utils.getContext() == null) {
            return "";
        }
        // For example, channel abc gives <cacheDir>/kwlopen/abc; no directory is created here.
        return new File(Utils.getContext().getCacheDir(), "kwlopen/" + mChannel).getAbsolutePath();
    }
}
