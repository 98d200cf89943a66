/*
 * Holds a WeChat prepay order as seven Strings, named like the parameters of a WeChat pay request.
 * The codehaus Jackson mapper reads it, and JSON keys with no matching field are skipped. It is
 * Serializable, with a fixed serialVersionUID.
 */
package com.valleno.pay.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;

/**
 * A WeChat prepay order as the pay page hands it over, in the fields a WeChat pay request takes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WXPayEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String appid;
    private String partnerid;
    private String prepayid;
    @JsonProperty("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * Repeating the mapping on both the getter and the setter makes reading and writing both use
     * the package key.
     */
    @JsonProperty("package")
    public String getPackageValue() {
        return packageValue;
    }

    @JsonProperty("package")
    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
