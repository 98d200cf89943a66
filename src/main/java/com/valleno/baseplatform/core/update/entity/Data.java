/*
 * Plain holder of strings for a version-check response, with one getter and one setter per field
 * and no logic or checks.
 */
package com.valleno.baseplatform.core.update.entity;

/**
 * 新版本服务器请求结果_data
 */
public class Data {

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly and skip the accessors.
     */
    String newVersionUrl;
    String newVersionSize;
    String doUpdate;
    String introduction;
    /**
     * Sizes and versions are kept as text, so a caller that compares them as numbers must parse
     * them first and handle null or non-numeric values.
     */
    String package_size;
    String version;

    /**
     * url and minSmartUpdateVersionCode stay null until their setters run, like every other field
     * here.
     */
    String url;
    String minSmartUpdateVersionCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMinSmartUpdateVersionCode() {
        return minSmartUpdateVersionCode;
    }

    public void setMinSmartUpdateVersionCode(String minSmartUpdateVersionCode) {
        this.minSmartUpdateVersionCode = minSmartUpdateVersionCode;
    }

    public String getDoUpdate() {
        return doUpdate;
    }

    public void setDoUpdate(String doUpdate) {
        this.doUpdate = doUpdate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public String getNewVersionSize() {
        return newVersionSize;
    }

    public void setNewVersionSize(String newVersionSize) {
        this.newVersionSize = newVersionSize;
    }
}
