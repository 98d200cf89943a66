/*
 * Carries one push registration or unregistration request: device token and type, app name and
 * version, user id and type, product id, channel type and a PushMsg. Objects are filled either
 * through the nine-argument constructor or through the no-argument constructor plus setters.
 * toString renders every field in declaration order.
 */
package com.valleno.domain.dto.push;

import java.io.Serializable;

public class PushRegOrUnnregEntity implements Serializable {
    /**
     * 推送设备的唯一标识，android 为registeration id , ios为device token
     */
    private String deviceToken;
    /**
     * 1为Android设备；0为IOS设备
     */
    private int deviceType;
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 用户 userId
     */
    private String userId;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 产品id
     */
    private int productId;
    /**
     * 管道类型，1登录用户，2未登录用户
     */
    private int channelType;
    /**
     * appversion
     */
    private String appversion;

    /**
     * If push_msg is non-null, Java serialization of this object also needs its runtime class to
     * be Serializable; otherwise writing it throws NotSerializableException.
     */
    private PushMsg push_msg;

    /**
     * Arguments are positional with ints and Strings interleaved, so swapping userType and
     * productId, or appName and userId, still compiles and stores each value in the wrong field.
     */
    public PushRegOrUnnregEntity(String deviceToken, int deviceType, String appName, String userId, int userType,
                                 int productId, int channelType, String appversion, PushMsg push_msg) {
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.appName = appName;
        this.userId = userId;
        this.userType = userType;
        this.productId = productId;
        this.channelType = channelType;
        this.appversion = appversion;
        this.push_msg = push_msg;
    }

    /**
     * Leaves every reference field null and the int fields at 0, so deviceType reads as the iOS
     * value from its field comment and channelType matches neither listed value.
     */
    public PushRegOrUnnregEntity() {
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public PushMsg getPush_msg() {
        return push_msg;
    }

    public void setPush_msg(PushMsg push_msg) {
        this.push_msg = push_msg;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null deviceToken prints as
        // deviceToken='null', which looks the same as the text null; push_msg goes through
        // String.valueOf and prints its own toString or null.
        final StringBuilder sb = new StringBuilder("PushRegOrUnnregEntity{");
        sb.append("deviceToken='").append(deviceToken).append('\'');
        sb.append(", deviceType=").append(deviceType);
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", userType=").append(userType);
        sb.append(", productId=").append(productId);
        sb.append(", channelType=").append(channelType);
        sb.append(", appversion='").append(appversion).append('\'');
        sb.append(", push_msg=").append(push_msg);
        sb.append('}');
        return sb.toString();
    }
}
