// Stand-in for the liveness SDK's result codes (com.sensetime).
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
    OK,
    ERROR_API_KEY_SECRET,
    ERROR_CHECK_MODEL_FAIL,
    ERROR_MODEL_FILE_NOT_FOUND,
    ERROR_CHECK_LICENSE_FAIL,
    ERROR_LICENSE_EXPIRE,
    ERROR_LICENSE_PACKAGE_NAME_MISMATCH,
    ERROR_LICENSE_FILE_NOT_FOUND,
    ERROR_NO_LISTENER_SET,
    ERROR_DETECT_FAIL,
    ERROR_SERVER,
    ERROR_TIMEOUT,
    ERROR_WRONG_STATE,
    ERROR_FACE_STATE
}
