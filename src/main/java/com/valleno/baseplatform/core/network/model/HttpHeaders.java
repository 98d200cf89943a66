/*
 * Holds request headers in insertion order with one value per name; null keys or values are
 * dropped, and putting a name again replaces its earlier value.
 */
package com.valleno.baseplatform.core.network.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 请求头
 */
public class HttpHeaders implements Serializable {

    private static final long serialVersionUID = 8458647755751403873L;

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
