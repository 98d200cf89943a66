/*
 * Holds a login reply: a status code, a message and a data map with no fixed types.
 */
package com.valleno.accountmanager.modal;

import java.util.Map;

/**
 * 登录返回：code、message 和 data（token_info、user_info、coupon_info）
 */
public class UserDataRoot {

    private int code;
    private String message;
    /**
     * Nested entries stay as plain Object values, so each reader casts or converts the part it
     * needs.
     */
    private Map<String, Object> data;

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

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data map is printed through its own toString, nested parts included.
        return "UserDataRoot{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
