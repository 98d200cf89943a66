/*
 * Holds an Alipay app-payment result: the response body plus its signature and signature type.
 * Field names follow the response's snake_case keys, and the getters and setters keep those names
 * so property names match the keys.
 */
package com.valleno.pay.entity;

import java.io.Serializable;

public class AliPayBackEntity implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across builds, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1026468052L;
    /**
     * 支付返回的数据
     */
    private AlipayResponse alipay_trade_app_pay_response;
    /**
     * 签名类型
     */
    private String sign_type;
    /**
     * 支付系统签名
     */
    private String sign;

    public AlipayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public AliPayBackEntity() {
    }

    public AliPayBackEntity(AlipayResponse alipay_trade_app_pay_response, String sign_type, String sign) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
        this.sign_type = sign_type;
        this.sign = sign;
    }

    /**
     * The nested response is printed through its own toString, and null fields print as "null".
     */
    @Override
    public String
    toString() {
        return "AliPayBackEntity ["
                + "alipay_trade_app_pay_response = " + alipay_trade_app_pay_response + ", "
                + "sign_type = " + sign_type + ", "
                + "sign = " + sign + "]";
    }
}
