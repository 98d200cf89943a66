// Stand-in for Huawei Mobile Services' API key.
package com.huawei.hms.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
