package com.valleno.domain.dto;

import java.io.Serializable;

/**
 * Common head of every server answer: code (200 means success), message and request_id.
 * The *ResultEntity classes extend it and add their own data.
 */
public class BaseResultEntity implements Serializable {
    private int code;
    private String message;
    private String request_id;

    public BaseResultEntity() {
    }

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

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    @Override
    public String toString() {
        return "BaseResultEntity [code = " + code + ", message = " + message + ", request_id = " + request_id + "]";
    }
}
