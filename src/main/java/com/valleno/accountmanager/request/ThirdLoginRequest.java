/*
 * Stores sns_type, code and pushMsg as mutable strings that are set through the constructor or the
 * setters. Unlike the other holders, the push field is camel-cased, so its accessors are
 * getPushMsg and setPushMsg and toString prints it as pushMsg.
 */
package com.valleno.accountmanager.request;

public class ThirdLoginRequest {
    private String sns_type;
    private String code;
    private String pushMsg;

    /**
     * All fields stay null until their setters run.
     */
    public ThirdLoginRequest() {

    }

    public ThirdLoginRequest(String sns_type, String code, String pushMsg) {
        this.sns_type = sns_type;
        this.code = code;
        this.pushMsg = pushMsg;
    }

    public String getSns_type() {
        return sns_type;
    }

    public void setSns_type(String sns_type) {
        this.sns_type = sns_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    @Override
    public String toString() {
        return "ThirdLoginRequest{" +
                "sns_type='" + sns_type + '\'' +
                ", code='" + code + '\'' +
                ", pushMsg='" + pushMsg + '\'' +
                '}';
    }
}
