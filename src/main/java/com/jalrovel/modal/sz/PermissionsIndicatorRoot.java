/*
 * Holds one parsed answer as three plain fields with getters and setters, with no checks or logic
 * of its own.
 */
package com.jalrovel.modal.sz;

import java.util.List;

/**
 * Answer of the indicator permission call (ZHI_BIAO_QUAN_XIAN_URL): the member's indicator products.
 */
public class PermissionsIndicatorRoot {
    private int code;
    private String message;
    /**
     * Null until setData is called, and getData hands back the same list reference that was
     * stored, so changes made through it show in this object.
     */
    private List<PermissionsIndicator> data;

    public PermissionsIndicatorRoot() {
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

    public List<PermissionsIndicator> getData() {
        return data;
    }

    public void setData(List<PermissionsIndicator> data) {
        this.data = data;
    }

}
