/*
 * Collects the device and app fields of one push registration: a device token, app name and app
 * version as strings, and device, user, product and channel types as ints. A caller fills it
 * either all at once through the seven-argument constructor or field by field after the
 * no-argument one.
 */
package com.valleno.domain.dto.push;

import java.io.Serializable;

/**
 * The push-channel part of a push register/unregister request.
 */
public class PushMsg implements Serializable {
    private String deviceToken;
    private int deviceType;
    private String appName;
    private String appVersion;
    private int userType;
    private int productId;
    private int channelType;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * Leaves the token, name and version null and every int field 0, so a caller must set each
     * value it needs afterwards.
     */
    public PushMsg() {
    }

    /**
     * Arguments run in field order; the four int arguments (deviceType, userType, productId,
     * channelType) are not told apart by type, so swapping two of them still compiles.
     */
    public PushMsg(String deviceToken, int deviceType, String appName, String appVersion, int userType, int productId, int channelType) {
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.appName = appName;
        this.appVersion = appVersion;
        this.userType = userType;
        this.productId = productId;
        this.channelType = channelType;
    }
}
