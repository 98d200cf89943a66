// Stand-in for Huawei Mobile Services' result callback.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
