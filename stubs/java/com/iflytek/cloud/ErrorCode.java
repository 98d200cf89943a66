// Stand-in for the iFlytek speech SDK's error codes.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_NETWORK = 20001;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21002;

    private ErrorCode() {
    }
}
