/*
 * Plain data holder with one private String per header value, reachable only through matching
 * getters and setters. There is no constructor taking values, so each value is set one by one
 * after creation. All fields start as null and nothing is checked or trimmed. equals, hashCode and
 * toString are not overridden, so two instances compare by identity even when every value matches.
 */
package com.valleno.baseplatform.core.network.model;

/**
 * 给网页的请求头信息
 */
public class HeadKey {

    /**
     * Each field stays null until its setter is called, so readers must allow for null.
     */
    private String agent;
    private String appVersion;
    private String channel;
    private String idfa;
    private String imei;
    private String ip;
    private String manufacturer;
    private String mobileType;
    private String netEnvType;
    private String osVersion;
    private String userId;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getNetEnvType() {
        return netEnvType;
    }

    public void setNetEnvType(String netEnvType) {
        this.netEnvType = netEnvType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
