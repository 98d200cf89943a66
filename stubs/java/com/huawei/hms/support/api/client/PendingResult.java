// Stand-in for Huawei Mobile Services' pending call: the result is known at once.
package com.huawei.hms.support.api.client;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
