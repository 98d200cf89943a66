/*
 * Pairs a PayResultEntity body with a nativeCallJS string; both fields are public, so the
 * accessors and direct field access reach the same values.
 */
package com.valleno.common.nniu.domain;

/**
 * @描述: 此实体类用来进行交互,传入参数
 */

public class JsToNativeEntity {
    public PayResultEntity messageBody;
    /**
     * Starts as an empty string, while messageBody starts null.
     */
    public String nativeCallJS = "";

    public PayResultEntity getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(PayResultEntity messageBody) {
        this.messageBody = messageBody;
    }

    public String getNativeCallJS() {
        return nativeCallJS;
    }

    public void setNativeCallJS(String nativeCallJS) {
        this.nativeCallJS = nativeCallJS;
    }
}
