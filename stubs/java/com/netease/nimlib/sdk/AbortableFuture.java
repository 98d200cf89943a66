// Stand-in for the NetEase IM SDK's abortable pending call.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
    private boolean aborted;

    public AbortableFuture(int code, T result) {
        super(code, result);
    }

    public boolean abort() {
        aborted = true;
        return true;
    }

    public boolean isAborted() {
        return aborted;
    }
}
