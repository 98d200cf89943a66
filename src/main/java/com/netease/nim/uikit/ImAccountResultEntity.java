/*
 * A Serializable bean holding the result code, a message and the ImAccountEntity payload, each
 * reached through a plain getter and setter. All three are null or zero until set.
 */
package com.netease.nim.uikit;

import java.io.Serializable;

/**
 * 云信账号刷新接口的返回：code、message、data（acc_id、token）
 */
public class ImAccountResultEntity implements Serializable {

    private int code;
    private String message;
    private ImAccountEntity data;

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

    public ImAccountEntity getData() {
        return data;
    }

    public void setData(ImAccountEntity data) {
        this.data = data;
    }
}
