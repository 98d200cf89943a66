/*
 * Holds a floating-ad reply as a code, a message and a single BannerData, set and read only
 * through the accessors. data stays null until setData is called.
 */
package com.valleno.nniulive.domain;

import com.valleno.baseplatform.coreui.banner.BannerData;

/**
 * 直播间悬浮广告接口返回：code、message 和一条广告
 */
public class FloatAdResponse {
    private int code;
    private String message;
    private BannerData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }
}
