/*
 * Holds a reply with its own code and message fields plus a nested ServiceTel carrying one phone
 * string. The number is reached through getData().getPhone().
 */
package com.valleno.domain.dto.servicetel;

import java.io.Serializable;

public class ContactServiceTelResult implements Serializable {
    private int code;
    private String message;
    /**
     * data is null when never set, so check it before calling getPhone.
     */
    private ServiceTel data;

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

    public ServiceTel getData() {
        return data;
    }

    public void setData(ServiceTel data) {
        this.data = data;
    }

    /** The answer's data: the customer-service number. */
    public static class ServiceTel implements Serializable {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
