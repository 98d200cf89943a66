package com.valleno.pay.entity;

import java.io.Serializable;

/**
 * An Alipay order as the pay page hands it over: the signed order info, or an H5 pay URL.
 */
public class AliPayEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderInfo;
    private String signature;
    private String timestamp;
    private String payUrl;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
