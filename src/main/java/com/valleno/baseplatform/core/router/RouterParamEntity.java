/*
 * Serializable pair of strings, defaultParam and data, handed to the next screen through the
 * router; both stay null until set.
 */
package com.valleno.baseplatform.core.router;

import java.io.Serializable;

/**
 * desc   :  跳转参数 传给一下个activity
 */
public class RouterParamEntity implements Serializable {
    private String defaultParam;
    private String data;

    public String getDefaultParam() {
        return defaultParam;
    }

    public void setDefaultParam(String defaultParam) {
        this.defaultParam = defaultParam;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
